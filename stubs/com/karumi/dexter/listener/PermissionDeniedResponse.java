// Replacement for Dexter (not served to this project): a denied permission.
package com.karumi.dexter.listener;

public class PermissionDeniedResponse {
}
