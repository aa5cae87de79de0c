package app.player

import e6.d0_2

class PlayerListener(@JvmField val player: d0_2)
