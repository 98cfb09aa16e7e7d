// Replacement for Dexter (not served to this project): a requested permission.
package com.karumi.dexter.listener;

public class PermissionRequest {
}
