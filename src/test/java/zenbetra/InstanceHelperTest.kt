/*
 * Plain JUnit tests, with no Robolectric, of InstanceHelper.parseLocation. The location strings
 * take the form world:instance~tag~tag, and each test checks the fields and labels derived from
 * them.
 */
package zenbetra

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class InstanceHelperTest {
    /** The access type, owner, region and join rule come from the location's tags. */
    @Test
    fun readsAccessOwnerRegionAndJoinRule() {
        // The world id is the part before the colon and the instance id is all that follows. The
        // instance number is the part before the first tilde, and private with canRequestInvite
        // reads as "invite+".
        val invitePlus = InstanceHelper.parseLocation("wrld_1:12345~private(usr_2)~canRequestInvite~region(eu)")
        assertEquals("wrld_1", invitePlus.worldId)
        assertEquals("12345~private(usr_2)~canRequestInvite~region(eu)", invitePlus.instanceId)
        assertEquals("12345", invitePlus.instanceNumber)
        assertEquals("invite+", invitePlus.type)
        assertEquals("usr_2", invitePlus.ownerId)
        assertEquals("eu", invitePlus.region)
        assertFalse(invitePlus.canJoin)

        // A group with public access reads as "group public"; a bare ageGate tag sets ageGated.
        val group = InstanceHelper.parseLocation("wrld_1:7~group(grp_9)~groupAccessType(public)~ageGate")
        assertEquals("group public", group.type)
        assertEquals("grp_9", group.groupId)
        assertTrue(group.ageGated)
        assertTrue(group.canJoin)

        // Each tag on its own: hidden gives "friends+" and private without canRequestInvite gives
        // "invite". Group members access gives plain "group".
        assertEquals("friends+", InstanceHelper.parseLocation("wrld_1:8~hidden(usr_3)").type)
        assertEquals("friends", InstanceHelper.parseLocation("wrld_1:8~friends(usr_3)").type)
        assertEquals("invite", InstanceHelper.parseLocation("wrld_1:8~private(usr_3)").type)
        assertEquals("group", InstanceHelper.parseLocation("wrld_1:8~group(grp_1)~groupAccessType(members)").type)

        // With no colon, the world id is empty and no tags give a public instance.
        val public = InstanceHelper.parseLocation("42")
        assertEquals("public", public.type)
        assertEquals("", public.worldId)
        assertNull(public.region)
        assertNull(public.ownerId)
    }
}
