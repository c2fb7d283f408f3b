package com.install4j.api.actions;

/**
 * Stand-in for the installer runtime's (install4j's) install action, which is
 * not served here: the action that a script runs for. The script calls none of
 * its members.
 */
public interface InstallAction {
}
