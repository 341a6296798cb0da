/*
 * The settings PIN pad handler is driven twice with a player view model built over a fresh
 * container, and the outcome is checked. Matching PINs store a salted SHA-256 hash and report
 * success, while mismatching ones go back to the first step with a message. The handler shares the
 * step, first-PIN and message states with the test, which reads them afterwards.
 */
package unnamed

import java.security.MessageDigest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PinSetupTest {
    private val vm = PlayerViewModel(AppContainers.from(RuntimeEnvironment.getApplication()))
    private val step = stateOf(1)
    private val firstPin = stateOf("")
    private val message = stateOf(null)

    /** The settings lock screen's PIN pad handler: step 1 takes the PIN, step 2 confirms it. */
    private val pinPad = ActionSwitch(vm, vm.config.value.locks, step, firstPin, message, 3)

    /**
     * Produces the lowercase hex of the SHA-256 digest, two digits per byte, in the same form the
     * stored hash takes.
     */
    private fun sha256(text: String) = MessageDigest.getInstance("SHA-256").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }

    @Test
    fun matchingPinsStoreASaltedHashThatVerifies() {
        // The first entry records the PIN and moves the pad to step 2, and the second, equal entry
        // confirms it.
        pinPad.invoke("4321")
        assertEquals(2, step.value)
        pinPad.invoke("4321")

        val locks = vm.config.value.locks
        assertTrue(locks.lockSettings)
        // The stored value has three parts joined by colons: the scheme, a 16-hex-digit salt and
        // the hash of "salt:PIN".
        val (scheme, salt, hash) = locks.settingsPinHash!!.split(":")
        assertEquals("sha256", scheme)
        assertTrue(salt.matches(Regex("[0-9a-f]{16}")))
        assertEquals(sha256("$salt:4321"), hash)
        // The hash depends on the PIN: another PIN with the same salt gives a different hash.
        assertTrue(sha256("$salt:1234") != hash)
        // A successful save resets the step to 0 and clears any message.
        assertEquals(0, step.value)
        assertNull(message.value)
        assertEquals("PIN saved", vm.channelListEvent.value?.value)
        assertEquals(true, vm.overlayVisible.value)
    }

    @Test
    fun mismatchedPinsStartAgainAndStoreNothing() {
        pinPad.invoke("4321")
        pinPad.invoke("9999")

        // A different second PIN sends the pad back to step 1 with a message, and stores neither a
        // hash nor a success event.
        assertEquals(1, step.value)
        assertEquals("The PINs didn't match. Start again.", message.value)
        assertNull(vm.config.value.locks.settingsPinHash)
        assertNull(vm.channelListEvent.value)
    }
}
