package com.install4j.api.context;

/**
 * Stand-in for the installer runtime's (install4j's) installer context, which
 * is not served here. The script calls none of its members.
 */
public interface InstallerContext {
}
