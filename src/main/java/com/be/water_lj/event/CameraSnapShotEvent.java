package com.be.water_lj.event;

/**
 * Posted on the bus when a camera's cover snapshot has been saved.
 */
public class CameraSnapShotEvent {
}
