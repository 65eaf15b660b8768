/*
 * Checks that the static AIPCreatorProxy hands each ingest step to an implementation set either as
 * an object or by class name. While no implementation is set, every step throws a
 * NullPointerException with one fixed message. Both tests change the proxy's static
 * implementation, so each sets it first and does not depend on the order the tests run in.
 */
package ch.bridalin.darc.ingest;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.Properties;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;

class AIPCreatorProxyTest {

    @Test
    void withoutImplementationEveryStepFails() {
        // The cast picks the overload that takes an AIPCreator over the one that takes a class
        // name String, since a bare null would match both.
        AIPCreatorProxy.initializeImpl((AIPCreator) null);
        assertFalse(AIPCreatorProxy.isUsable());
        // Each step runs in turn as an Executable. The arguments can be null or dummies because
        // the exception is expected before any argument is used.
        for (Executable step : List.<Executable>of(
                () -> AIPCreatorProxy.initialize(new Properties()),
                () -> AIPCreatorProxy.checkSubmission(null),
                () -> AIPCreatorProxy.submit(null),
                () -> AIPCreatorProxy.checkIngestFeedback("workspace"),
                () -> AIPCreatorProxy.generateAIP(null),
                () -> AIPCreatorProxy.confirmStorage(null))) {
            assertEquals("Implementation of interface 'AIPCreator' is not set", assertThrows(NullPointerException.class, step).getMessage());
        }
    }

    @Test
    void forwardsEveryStepToTheImplementationNamed() throws Exception {
        AIPCreatorProxy.initializeImpl("ch.bridalin.darc.ingest.AIPCreatorEmpty");
        assertTrue(AIPCreatorProxy.isUsable());
        AIPCreatorProxy.initialize(new Properties());
        // AIPCreatorEmpty is expected to answer each check with an empty list and to accept
        // confirmStorage without throwing.
        assertEquals(List.of(), AIPCreatorProxy.checkSubmission(null));
        assertEquals(List.of(), AIPCreatorProxy.submit(null));
        assertEquals(List.of(), AIPCreatorProxy.checkIngestFeedback("workspace"));
        assertEquals(List.of(), AIPCreatorProxy.generateAIP(null));
        AIPCreatorProxy.confirmStorage(null);

        // Setting a second class by name replaces the first. AIPCreatorBasic's initialize needs
        // the property AIPCreator.ingestSubmitDir, so empty Properties make it throw.
        AIPCreatorProxy.initializeImpl("ch.bridalin.darc.ingest.AIPCreatorBasic");
        assertTrue(AIPCreatorProxy.getAIPCreator() instanceof AIPCreatorBasic);
        assertEquals("Missing property: 'AIPCreator.ingestSubmitDir'",
                assertThrows(NullPointerException.class, () -> AIPCreatorProxy.initialize(new Properties())).getMessage());
    }

}
