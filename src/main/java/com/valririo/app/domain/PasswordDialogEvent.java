package com.valririo.app.domain;

/**
 * EventBus event: show the password-changed dialog with this title and message.
 */
public class PasswordDialogEvent {
    public final String title;
    public final String message;

    public PasswordDialogEvent(String title, String message) {
        this.title = title;
        this.message = message;
    }
}
