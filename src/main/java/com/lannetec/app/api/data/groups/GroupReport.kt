package com.lannetec.app.api.data.groups

import T6.b_2

/**
 * type defaults to "report" when omitted. The arrays compare by reference.
 */
class GroupReport(
    @b_2("description") val description: String,
    @b_2("locations") val locations: Array<String>,
    @b_2("reasons") val reasons: Array<String>,
    @b_2("type") val type: String = "report"
)
