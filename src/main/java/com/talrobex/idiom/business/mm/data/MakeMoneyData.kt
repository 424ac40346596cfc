package com.talrobex.idiom.business.mm.data

/** The user's money as the game server gives it: coins, the cash account and the invite code. */
data class MakeMoneyData(
    val jinbi_balance: Int = 0,
    val inviteCode: String? = null,
    val luBiConfig: LuBiConfig? = null
)

/** The cash account: the balance in yuan, and how many coins make one yuan. */
data class LuBiConfig(
    val moneyBalance: String? = null,
    val goldRate: Int = 0
)
