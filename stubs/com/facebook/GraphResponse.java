package com.facebook;

/** Stand-in for the Facebook SDK's Graph API response (only handed to callbacks). */
public class GraphResponse {
}
