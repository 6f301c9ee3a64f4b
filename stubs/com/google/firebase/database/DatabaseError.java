// Stand-in for Firebase Realtime Database (com.google.firebase.database), which is not served
// here: a failed read with its message.
package com.google.firebase.database;

public class DatabaseError {
    private final String message;

    public DatabaseError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
