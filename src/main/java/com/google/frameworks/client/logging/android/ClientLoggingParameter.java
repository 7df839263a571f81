package com.google.frameworks.client.logging.android;

/** Parameters that are accepted when calling the Client Logging Library. */
@Deprecated
public final class ClientLoggingParameter {
  public final ClientLoggingParameter$UserDataContentType contentType;

  private final Object value;

  public ClientLoggingParameter(
      ClientLoggingParameter$UserDataContentType contentType, Object value) {
    this.contentType = contentType;
    this.value = value;
  }

  @Override
  public String toString() {
    // Throws NullPointerException when value is null; contentType never appears in the text.
    return value.toString();
  }
}
