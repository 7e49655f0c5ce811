package com.tordalia.hainan.event;

/**
 * Posted on the EventBus by NotificationService when the ten-minute reminder fires.
 */
public class CountdownAlertEvent {
}
