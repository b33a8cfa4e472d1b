// Stand-in for the Realtime Database's DatabaseException (in-memory database in this package).
package com.google.firebase.database;

public class DatabaseException extends RuntimeException {
    public DatabaseException(String message) {
        super(message);
    }
}
