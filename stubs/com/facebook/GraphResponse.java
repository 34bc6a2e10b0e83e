/*
 * Stand-in for the Facebook SDK's Graph API response (only handed to callbacks).
 */
package com.facebook;

public class GraphResponse {
}
