// Stand-in for the Facebook Audience Network SDK (com.facebook.ads), which is not served here:
// an error with its message.
package com.facebook.ads;

public class AdError {
    private final String errorMessage;

    public AdError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
