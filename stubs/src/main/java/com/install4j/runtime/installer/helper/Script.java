package com.install4j.runtime.installer.helper;

/**
 * Stand-in for the installer runtime's (install4j's) base of a compiled script,
 * which is not served here. The runtime calls evaluate with the script's
 * arguments and takes what it returns.
 */
public abstract class Script {

	protected abstract Object evaluate(Object[] args) throws Exception;
}
