package com.dalnovex;

import java.io.File;

import org.junit.Before;
import org.junit.BeforeClass;

import com.dalnovex.business.log.thread.BusiInterFaceLogServiceThread;
import com.dalnovex.workflow.util.CooperateEventProcessServiceThread;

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

	/** Waits for the log and workflow threads of earlier calls, so that sent() is this test's own request. */
	@Before
	public void awaitBackgroundCalls() throws InterruptedException {
		for (Thread t : Thread.getAllStackTraces().keySet()) {
			if (t instanceof BusiInterFaceLogServiceThread || t instanceof CooperateEventProcessServiceThread) {
				t.join();
			}
		}
	}

	/** The last request the branch received. */
	protected static BranchServer.Request sent() {
		return BranchServer.last();
	}
}
