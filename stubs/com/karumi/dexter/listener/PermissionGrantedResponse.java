// Replacement for Dexter (not served to this project): a granted permission.
package com.karumi.dexter.listener;

public class PermissionGrantedResponse {
}
