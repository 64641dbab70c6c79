// Stand-in for the Ezviz SDK's ErrorInfo (com.videogo.errorlayer): the error a player reports.
package com.videogo.errorlayer;

public class ErrorInfo {
    public int errorCode;
    public String description;
}
