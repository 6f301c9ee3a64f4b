// Stand-in for the Facebook Audience Network SDK (com.facebook.ads), which is not served here:
// what the listener callbacks name.
package com.facebook.ads;

public interface Ad {
}
