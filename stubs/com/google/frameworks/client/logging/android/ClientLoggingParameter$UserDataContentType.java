// Stand-in for the client logging library's UserDataContentType: what kind of user data a log parameter carries.
package com.google.frameworks.client.logging.android;

public enum ClientLoggingParameter$UserDataContentType {
    NO_USER_DATA
}
