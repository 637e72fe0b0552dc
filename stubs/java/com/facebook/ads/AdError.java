/* Stand-in for Facebook Audience Network's AdError: a failed ad request, here always "no fill". */
package com.facebook.ads;

/**
 * Has no error code or message here, unlike Audience Network's AdError.
 */
public class AdError {
}
