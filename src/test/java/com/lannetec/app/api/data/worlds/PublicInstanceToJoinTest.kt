package com.lannetec.app.api.data.worlds

import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class PublicInstanceToJoinTest {
    private fun world(instances: String) =
        Gson().fromJson("""{"id":"wrld_x","instances":$instances}""", World::class.java)

    /** Quick join picks a group-public instance first, then the most populated public one. */
    @Test
    fun quickJoinPrefersGroupPublicThenMostPopulated() {
        val all = """[["1~hidden(usr_a)",50],["2",12],["3~group(grp_1)~groupAccessType(public)",3],["4~region(eu)",40]]"""
        assertEquals(PublicInstanceToJoin("3~group(grp_1)~groupAccessType(public)", false), world(all).getPublicInstanceToJoin())

        val publicOnly = """[["1~hidden(usr_a)",50],["2",12],["4~region(eu)",40]]"""
        assertEquals(PublicInstanceToJoin("4~region(eu)", false), world(publicOnly).getPublicInstanceToJoin())

        // Nothing public to join: a new instance of the world.
        val none = world("""[["1~private(usr_a)",5]]""").getPublicInstanceToJoin()
        assertTrue(none.isNewInstance)
        assertTrue(none.location.startsWith("wrld_x:"))
    }
}
