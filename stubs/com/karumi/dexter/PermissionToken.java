// Replacement for Dexter (not served to this project): the token of a rationale prompt.
package com.karumi.dexter;

public interface PermissionToken {
}
