package com.dalnovex;

import java.io.File;

import org.junit.BeforeClass;

import standin.BranchServer;

/**
 * Starts the branch stand-in once per test run, with the reply files under
 * src/test/resources/branch, at the ports of the settings.
 */
public abstract class BranchTestSupport {

	private static boolean started;

	@BeforeClass
	public static synchronized void startBranch() throws Exception {
		if (!started) {
			BranchServer.start(new File("src/test/resources/branch"));
			started = true;
		}
	}

	/** The last request the branch received. */
	protected static BranchServer.Request sent() {
		return BranchServer.last();
	}
}
