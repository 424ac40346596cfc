package com.talrobex.idiom.business.servant.bean

/** One servant on the grid: its slot (position), level, picture and energy per second. */
data class PlayerServant(
    val id: Int = 0,
    val position: Int = 0,
    val servantLevel: Int = 0,
    val icon: String = "",
    val energyPerSecondAdd: Long = 0
)

/** The servant a merge made; upgrade is there when it raised the highest level. */
data class CompositeServant(val servant: PlayerServant? = null, val upgrade: Upgrade? = null)

/** A new highest level and the gold its reward pays. */
data class Upgrade(val level: Int = 0, val goldChangeAmount: Long = 0)

data class GoldChange(val goldChangeAmount: Long = 0)

/** Energy a request (modelName) brought. */
data class ObtainEnergy(val modelName: String = "", val energyChangeAmount: Long = 0)
