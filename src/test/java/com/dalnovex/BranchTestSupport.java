package com.dalnovex;

import static org.junit.Assert.assertTrue;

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

	/** Runs the check with the reply file branch/<messageCode>/<serviceId>.xml set aside, so the branch answers nothing. */
	protected static void withoutReply(String messageCode, String serviceId, Runnable check) {
		File reply = new File("src/test/resources/branch/" + messageCode + "/" + serviceId + ".xml");
		File aside = new File(reply.getPath() + ".aside");
		assertTrue(reply.renameTo(aside));
		try {
			check.run();
		} finally {
			assertTrue(aside.renameTo(reply));
		}
	}

	/** The last request the branch received. */
	protected static BranchServer.Request sent() {
		return BranchServer.last();
	}
}
