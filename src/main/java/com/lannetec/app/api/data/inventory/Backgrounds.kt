/*
 * Supplies a fixed catalogue of background entries as an ordered list built from Android drawable
 * and string resource ids. A caller gets the catalogue by calling getAllBackgrounds on an
 * instance. The class keeps no state, so no other call has to come first, and each call builds new
 * Background objects and a new list. The list holds 36 entries. The first three have isVrcPlus,
 * parallax and showGradient all false; the other 33 have isVrcPlus and parallax true and keep the
 * default showGradient of true.
 */
package com.lannetec.app.api.data.inventory

import com.lannetec.app.R

/**
 * Instances are interchangeable. Two calls, on the same or different instances, return lists that
 * compare equal: Background and BackgroundName are data classes compared field by field, and the
 * resource ids are fixed for a build.
 */
class Backgrounds {
    /**
     * The result is in declaration order, and no sorting or filtering is applied, so the entries
     * with isVrcPlus false come first. Each entry passes id and name by position and every other
     * value by name. Reordering Background's later constructor parameters therefore leaves this
     * code unchanged, but swapping its first two would break it. A new entry must supply
     * isVrcPlus, thumbnail and parallax, because they have no defaults. Layers it omits stay null
     * and offsets it omits stay 0f. No two entries share an id.
     */
    fun getAllBackgrounds(): List<Background> {
        // Only the first three entries leave layers unset or set an offset. grid sets all three
        // layers, with foregroundOffsetX 75 and midgroundOffsetX 33, and leaves both Y offsets at
        // 0f. grid-no-depth reuses grid's flat background and thumbnail but sets no foreground or
        // midground, so those stay null. basic-lines also sets only a background and uses the same
        // drawable for both background and thumbnail. Every later entry sets foreground,
        // midground, background and thumbnail from its own drawables and leaves all four offsets
        // at 0f.
        return listOf(
            Background(
                "grid",
                Background.BackgroundName(R.string.gridPattern, ""),
                isVrcPlus = false,
                foreground = R.drawable.bg_grid_terrain,
                midground = R.drawable.bg_grid_ribbon,
                background = R.drawable.bg_grid_flat,
                thumbnail = R.drawable.bg_grid_thumb,
                foregroundOffsetX = 75F,
                midgroundOffsetX = 33F,
                parallax = false,
                showGradient = false
            ),
            Background(
                "grid-no-depth",
                Background.BackgroundName(R.string.gridNoDepth, ""),
                isVrcPlus = false,
                background = R.drawable.bg_grid_flat,
                thumbnail = R.drawable.bg_grid_thumb,
                parallax = false,
                showGradient = false
            ),
            Background(
                "basic-lines",
                Background.BackgroundName(R.string.basicLines, ""),
                isVrcPlus = false,
                background = R.drawable.bg_lines,
                thumbnail = R.drawable.bg_lines,
                parallax = false,
                showGradient = false
            ),
            Background(
                "filigree",
                Background.BackgroundName(R.string.filigree, ""),
                isVrcPlus = true,
                foreground = R.drawable.bg_filigree_ribbon_fg,
                midground = R.drawable.bg_filigree_ribbon_mg,
                background = R.drawable.bg_filigree_ribbon_bg,
                thumbnail = R.drawable.bg_filigree_thumb,
                parallax = true
            ),
            Background(
                "bit-mountain",
                Background.BackgroundName(R.string.bitMountain, ""),
                isVrcPlus = true,
                foreground = R.drawable.bg_bit_mountain_fg,
                midground = R.drawable.bg_bit_mountain_mg,
                background = R.drawable.bg_bit_mountain_bg,
                thumbnail = R.drawable.bg_bit_mountain_thumb,
                parallax = true
            ),
            Background(
                "approach",
                Background.BackgroundName(R.string.approach, ""),
                isVrcPlus = true,
                foreground = R.drawable.bg_approach_fg,
                midground = R.drawable.bg_approach_mg,
                background = R.drawable.bg_approach_bg,
                thumbnail = R.drawable.bg_approach_thumb,
                parallax = true
            ),
            Background(
                "planet-fall",
                Background.BackgroundName(R.string.planetfall, ""),
                isVrcPlus = true,
                foreground = R.drawable.bg_planetfall_fg,
                midground = R.drawable.bg_planetfall_mg,
                background = R.drawable.bg_planetfall_bg,
                thumbnail = R.drawable.bg_planetfall_thumb,
                parallax = true
            ),
            Background(
                "jungle",
                Background.BackgroundName(R.string.jungle, ""),
                isVrcPlus = true,
                foreground = R.drawable.bg_jungle_fg,
                midground = R.drawable.bg_jungle_mg,
                background = R.drawable.bg_jungle_bg,
                thumbnail = R.drawable.bg_jungle_thumb,
                parallax = true
            ),
            Background(
                "light-streams",
                Background.BackgroundName(R.string.lightStreams, ""),
                isVrcPlus = true,
                foreground = R.drawable.bg_light_streams_fg,
                midground = R.drawable.bg_light_streams_mg,
                background = R.drawable.bg_light_streams_bg,
                thumbnail = R.drawable.bg_light_streams_thumb,
                parallax = true
            ),
            Background(
                "koi",
                Background.BackgroundName(R.string.koi, ""),
                isVrcPlus = true,
                foreground = R.drawable.bg_koi_fg,
                midground = R.drawable.bg_koi_mg,
                background = R.drawable.bg_koi_bg,
                thumbnail = R.drawable.bg_koi_thumb,
                parallax = true
            ),
            Background(
                "moonlight",
                Background.BackgroundName(R.string.moonlight, ""),
                isVrcPlus = true,
                foreground = R.drawable.bg_moonlight_fg,
                midground = R.drawable.bg_moonlight_mg,
                background = R.drawable.bg_moonlight_bg,
                thumbnail = R.drawable.bg_moonlight_thumb,
                parallax = true
            ),
            Background(
                "machine",
                Background.BackgroundName(R.string.machine, ""),
                isVrcPlus = true,
                foreground = R.drawable.bg_machine_fg,
                midground = R.drawable.bg_machine_mg,
                background = R.drawable.bg_machine_bg,
                thumbnail = R.drawable.bg_machine_thumb,
                parallax = true
            ),
            Background(
                "topology",
                Background.BackgroundName(R.string.topology, ""),
                isVrcPlus = true,
                foreground = R.drawable.bg_topology_fg,
                midground = R.drawable.bg_topology_mg,
                background = R.drawable.bg_topology_bg,
                thumbnail = R.drawable.bg_topology_thumb,
                parallax = true
            ),
            Background(
                "circuit",
                Background.BackgroundName(R.string.circuit, ""),
                isVrcPlus = true,
                foreground = R.drawable.bg_circuit_fg,
                midground = R.drawable.bg_circuit_mg,
                background = R.drawable.bg_circuit_bg,
                thumbnail = R.drawable.bg_circuit_thumb,
                parallax = true
            ),
            Background(
                "kawaii-cupcakes",
                Background.BackgroundName(R.string.kawaiiCupcakes, ""),
                isVrcPlus = true,
                foreground = R.drawable.bg_kawaii_cupcakes_fg,
                midground = R.drawable.bg_kawaii_cupcakes_mg,
                background = R.drawable.bg_kawaii_cupcakes_bg,
                thumbnail = R.drawable.bg_kawaii_cupcakes_thumb,
                parallax = true
            ),
            Background(
                "bokeh",
                Background.BackgroundName(R.string.bokeh, ""),
                isVrcPlus = true,
                foreground = R.drawable.bg_bokeh_fg,
                midground = R.drawable.bg_bokeh_mg,
                background = R.drawable.bg_bokeh_bg,
                thumbnail = R.drawable.bg_bokeh_thumb,
                parallax = true
            ),
            Background(
                "hologram",
                Background.BackgroundName(R.string.hologram, ""),
                isVrcPlus = true,
                foreground = R.drawable.bg_hologram_fg,
                midground = R.drawable.bg_hologram_mg,
                background = R.drawable.bg_hologram_bg,
                thumbnail = R.drawable.bg_hologram_thumb,
                parallax = true
            ),
            Background(
                "flow",
                Background.BackgroundName(R.string.flow, ""),
                isVrcPlus = true,
                foreground = R.drawable.bg_flow_fg,
                midground = R.drawable.bg_flow_mg,
                background = R.drawable.bg_flow_bg,
                thumbnail = R.drawable.bg_flow_thumb,
                parallax = true
            ),
            Background(
                "jelly",
                Background.BackgroundName(R.string.jelly, ""),
                isVrcPlus = true,
                foreground = R.drawable.bg_jelly_fg,
                midground = R.drawable.bg_jelly_mg,
                background = R.drawable.bg_jelly_bg,
                thumbnail = R.drawable.bg_jelly_thumb,
                parallax = true
            ),
            Background(
                "cheese",
                Background.BackgroundName(R.string.cheese, ""),
                isVrcPlus = true,
                foreground = R.drawable.bg_cheese_fg,
                midground = R.drawable.bg_cheese_mg,
                background = R.drawable.bg_cheese_bg,
                thumbnail = R.drawable.bg_cheese_thumb,
                parallax = true
            ),
            Background(
                "alchemy",
                Background.BackgroundName(R.string.alchemy, ""),
                isVrcPlus = true,
                foreground = R.drawable.bg_alchemy_fg,
                midground = R.drawable.bg_alchemy_mg,
                background = R.drawable.bg_alchemy_bg,
                thumbnail = R.drawable.bg_alchemy_thumb,
                parallax = true
            ),
            Background(
                "sunset-mountain",
                Background.BackgroundName(R.string.sunsetMountain, ""),
                isVrcPlus = true,
                foreground = R.drawable.bg_sunset_mountain_fg,
                midground = R.drawable.bg_sunset_mountain_mg,
                background = R.drawable.bg_sunset_mountain_bg,
                thumbnail = R.drawable.bg_sunset_mountain_thumb,
                parallax = true
            ),
            Background(
                "magic-rocks",
                Background.BackgroundName(R.string.magicRocks, ""),
                isVrcPlus = true,
                foreground = R.drawable.bg_magic_rocks_fg,
                midground = R.drawable.bg_magic_rocks_mg,
                background = R.drawable.bg_magic_rocks_bg,
                thumbnail = R.drawable.bg_magic_rocks_thumb,
                parallax = true
            ),
            Background(
                "city-stillness",
                Background.BackgroundName(R.string.cityStillness, ""),
                isVrcPlus = true,
                foreground = R.drawable.bg_city_stillness_fg,
                midground = R.drawable.bg_city_stillness_mg,
                background = R.drawable.bg_city_stillness_bg,
                thumbnail = R.drawable.bg_city_stillness_thumb,
                parallax = true
            ),
            Background(
                "music",
                Background.BackgroundName(R.string.music, ""),
                isVrcPlus = true,
                foreground = R.drawable.bg_music_fg,
                midground = R.drawable.bg_music_mg,
                background = R.drawable.bg_music_bg,
                thumbnail = R.drawable.bg_music_thumb,
                parallax = true
            ),
            Background(
                "wolf-running",
                Background.BackgroundName(R.string.wolfRunning, ""),
                isVrcPlus = true,
                foreground = R.drawable.bg_wolf_running_fg,
                midground = R.drawable.bg_wolf_running_mg,
                background = R.drawable.bg_wolf_running_bg,
                thumbnail = R.drawable.bg_wolf_running_thumb,
                parallax = true
            ),
            Background(
                "dragon-smoke",
                Background.BackgroundName(R.string.dragonSmoke, ""),
                isVrcPlus = true,
                foreground = R.drawable.bg_dragon_smoke_fg,
                midground = R.drawable.bg_dragon_smoke_mg,
                background = R.drawable.bg_dragon_smoke_bg,
                thumbnail = R.drawable.bg_dragon_smoke_thumb,
                parallax = true
            ),
            Background(
                "night-rain",
                Background.BackgroundName(R.string.nightRain, ""),
                isVrcPlus = true,
                foreground = R.drawable.bg_night_rain_fg,
                midground = R.drawable.bg_night_rain_mg,
                background = R.drawable.bg_night_rain_bg,
                thumbnail = R.drawable.bg_night_rain_thumb,
                parallax = true
            ),
            Background(
                "butterfly-zero",
                Background.BackgroundName(R.string.butterflyZero, ""),
                isVrcPlus = true,
                foreground = R.drawable.bg_butterfly_zero_fg,
                midground = R.drawable.bg_butterfly_zero_mg,
                background = R.drawable.bg_butterfly_zero_bg,
                thumbnail = R.drawable.bg_butterfly_zero_thumb,
                parallax = true
            ),
            Background(
                "i-am-speed",
                Background.BackgroundName(R.string.iAmSpeed, ""),
                isVrcPlus = true,
                foreground = R.drawable.bg_i_am_speed_fg,
                midground = R.drawable.bg_i_am_speed_mg,
                background = R.drawable.bg_i_am_speed_bg,
                thumbnail = R.drawable.bg_i_am_speed_thumb,
                parallax = true
            ),
            Background(
                "ronin",
                Background.BackgroundName(R.string.ronin, ""),
                isVrcPlus = true,
                foreground = R.drawable.bg_ronin_fg,
                midground = R.drawable.bg_ronin_mg,
                background = R.drawable.bg_ronin_bg,
                thumbnail = R.drawable.bg_ronin_thumb,
                parallax = true
            ),
            Background(
                "abduction",
                Background.BackgroundName(R.string.abduction, ""),
                isVrcPlus = true,
                foreground = R.drawable.bg_abduction_fg,
                midground = R.drawable.bg_abduction_mg,
                background = R.drawable.bg_abduction_bg,
                thumbnail = R.drawable.bg_abduction_thumb,
                parallax = true
            ),
            Background(
                "cat-dream",
                Background.BackgroundName(R.string.catDream, ""),
                isVrcPlus = true,
                foreground = R.drawable.bg_cat_dream_fg,
                midground = R.drawable.bg_cat_dream_mg,
                background = R.drawable.bg_cat_dream_bg,
                thumbnail = R.drawable.bg_cat_dream_thumb,
                parallax = true
            ),
            Background(
                "virtual-waves",
                Background.BackgroundName(R.string.virtualWaters, ""),
                isVrcPlus = true,
                foreground = R.drawable.bg_virtual_waves_fg,
                midground = R.drawable.bg_virtual_waves_mg,
                background = R.drawable.bg_virtual_waves_bg,
                thumbnail = R.drawable.bg_virtual_waves_thumb,
                parallax = true
            ),
            Background(
                "bolt-and-snail",
                Background.BackgroundName(R.string.boltAndSnail, ""),
                isVrcPlus = true,
                foreground = R.drawable.bg_bolt_and_snail_fg,
                midground = R.drawable.bg_bolt_and_snail_mg,
                background = R.drawable.bg_bolt_and_snail_bg,
                thumbnail = R.drawable.bg_bolt_and_snail_thumb,
                parallax = true
            ),
            Background(
                "escape",
                Background.BackgroundName(R.string.escape, ""),
                isVrcPlus = true,
                foreground = R.drawable.bg_escape_fg,
                midground = R.drawable.bg_escape_mg,
                background = R.drawable.bg_escape_bg,
                thumbnail = R.drawable.bg_escape_thumb,
                parallax = true
            ),
        )
    }
}
