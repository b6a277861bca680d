package com.torteren.secondmoveliveproject.utils

/** Alipay's answer to payV2: resultStatus "9000" = paid, "6001" = cancelled (not paid). */
class PayResult(raw: Map<String?, String?>) {
    val resultStatus: String? = raw["resultStatus"]
    val result: String? = raw["result"]
    val memo: String? = raw["memo"]

    override fun toString(): String = "resultStatus={$resultStatus};memo={$memo};result={$result}"
}
