/*
 * Forwards thisAnimateTo, the value R0_2.j() returns for its k field, the three invoke arguments
 * and the stored animationSpec to n_2.c; a k that is not an R0_2 makes the cast throw.
 */
package androidx.compose.foundation.gestures

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.runtime.R0_2

class AnimateToLambda(
    private val thisAnimateTo: B_2,
    private val animationSpec: AnimationSpec<Float>,
) {
    suspend operator fun invoke(
        block: A_2,
        currentResponse: O_2,
        boundsCalculator: Any?
    ) {
        n_2.c(
            thisAnimateTo,
            (thisAnimateTo.k as R0_2).j(),
            block,
            currentResponse,
            boundsCalculator,
            animationSpec
        )
    }
}
