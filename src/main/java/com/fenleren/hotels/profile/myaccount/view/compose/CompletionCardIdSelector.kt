/*
 * Maps a completion card model to its id, typed as Any.
 */
package com.fenleren.hotels.profile.myaccount.view.compose

private object CompletionCardIdSelector : (CompletionCardModel) -> Any {
    override fun invoke(item: CompletionCardModel): Any = item.id
}
