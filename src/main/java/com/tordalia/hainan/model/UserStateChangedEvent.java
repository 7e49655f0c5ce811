package com.tordalia.hainan.model;

/**
 * Posted on the EventBus when the signed-in user's state changes, so open screens refresh.
 */
public class UserStateChangedEvent {
}
