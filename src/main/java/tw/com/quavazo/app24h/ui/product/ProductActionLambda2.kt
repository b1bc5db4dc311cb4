/*
 * Routes one untyped argument to a product view-model action chosen by kind: tracking promo
 * clicks, selecting a spec, replacing the promo or product list in uiState, validating combine
 * items, or loading a placement. Each branch casts the argument to the type its kind expects, so
 * every caller must pair each kind with the matching argument type. Each state change reads
 * uiState's current value, copies it with one field replaced and writes the copy back. Only kind
 * 12 returns a meaningful result.
 */
package tw.com.quavazo.app24h.ui.product

class ProductActionLambda2(
    val viewModel: ProductViewModel,
    val kind: Int
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {

                    run {
                        when(kind){
                            // Kind 5: p1 is a Boolean; true is tracked as "expand" and false as
                            // "collapse" under the detail slot.
                            5 -> {
                                val actionText = if (p1 as Boolean) "expand" else "collapse"
                                viewModel.trackPromoClick(
                                    slot = "prod-app-detail",
                                    actionP = actionText
                                )
                            }
                            // Kind 9 passes p1 as a PaymentPopupEnum to promo tracking under the
                            // payment-info modal slot.
                            9 -> {
                                viewModel.trackPromoClick(
                                    slot = "prod-app-payment-info_modal",
                                    paymentPopupEnum=p1 as PaymentPopupEnum
                                )
                            }

                            // Kind 10 selects the spec at index p1 and deselects all others, so at
                            // most one spec is ever selected.
                            10->{
                                val newIndex = p1 as Int
                                val uiStateValue = viewModel.uiState
                                val current = uiStateValue.value

                                // 1) 更新 specList 的 isSelect
                                val updatedSpecList = current.specList.toMutableList().apply {
                                    // Clearing every entry first keeps the selection exclusive
                                    // even if several specs were selected before.
                                    for (i in indices) {
                                        this[i] = this[i].copy(isSelect = false)
                                    }
                                    // An index at or past the end leaves every spec unselected,
                                    // e.g. newIndex 3 on a three-item list; newIndex must not be
                                    // negative.
                                    if (newIndex < size) {
                                        this[newIndex] = this[newIndex].copy(isSelect = true)
                                    }
                                }

                                // 2) 回寫 StateFlow
                                uiStateValue.value = current.copy(
                                    specList = updatedSpecList
                                )
                            }


                            // Kind 11 replaces promoList with p1 as given, without the spec checks
                            // that kind 12 applies.
                            11->{
                                val promoList = p1 as List<Any>
                                val uiStateValue = viewModel.uiState
                                val nextState = uiStateValue.value.copy(
                                    promoList = promoList
                                )

                                uiStateValue.value = nextState
                            }

                            // Kind 12 validates the combine items and commits them as the new
                            // promoList only if all of them pass.
                            12->{
                                val combineList = p1 as List<CombineVo>
                                val uiStateValue = viewModel.uiState
                                val current = uiStateValue.value

                                // 1) 找出「不符合規格」的 index
                                val invalidIndices = combineList.mapIndexedNotNull { index, vo ->
                                    val needSelect =
                                        vo.isSpec
                                    // An item needing a spec passes only when some spec is
                                    // selected and the choice is confirmed. Example: items (spec,
                                    // selected, confirmed), (spec, none selected), (not spec)
                                    // yield [1].
                                    val hasSelected =
                                        vo.specList.any { spec -> spec.isSelect } && vo.isSpecConfirmed
                                    if (needSelect && !hasSelected) index else null
                                }

                                // 2) 如果沒有不符合的，就回寫最新 promoList
                                if (invalidIndices.isEmpty()) {
                                    // Because the write is skipped when any index fails, a partly
                                    // invalid list never reaches uiState, and the caller gets the
                                    // failing indices back.
                                    uiStateValue.value = current.copy(
                                        promoList = combineList
                                    )
                                }

                                // 3) return「不符合規格」的 index
                                return invalidIndices
                            }

                            // Kind 13 replaces productList in uiState with p1.
                            13->{
                                val productList = p1 as List<String>
                                val uiStateValue = viewModel.uiState
                                val next = uiStateValue.value.copy(
                                    productList = productList,
                                )

                                uiStateValue.value = next
                            }

                            else -> {
                                // Any other kind treats p1 as a placement id and asks the view
                                // model to load it.
                                viewModel.loadPlacement(p1 as String)
                            }

                    }

                }

        // Every branch except kind 12, which returns out of invoke from inside run, ends here with
        // Unit.
        return Unit
            }
}
