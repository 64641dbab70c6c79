// Stand-in for the Ezviz SDK's EZConstants (com.videogo.openapi): pan/tilt/zoom commands and actions.
package com.videogo.openapi;

public class EZConstants {
    public enum EZPTZCommand {EZPTZCommandUp, EZPTZCommandDown, EZPTZCommandLeft, EZPTZCommandRight, EZPTZCommandZoomIn, EZPTZCommandZoomOut}

    public enum EZPTZAction {EZPTZActionSTART, EZPTZActionSTOP}
}
