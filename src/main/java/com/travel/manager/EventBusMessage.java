package com.travel.manager;

/**
 * An EventBus event: msgType says what happened, data carries its value when there is one.
 */
public class EventBusMessage<T> {

    public int msgType;
    public T data;

    public EventBusMessage(int msgType) {
        this.msgType = msgType;
    }

    public EventBusMessage(int msgType, T data) {
        this.msgType = msgType;
        this.data = data;
    }
}
