/*
 * Wraps each update-password text composable once in composableLambdaInstance, so every use shares
 * one object held by this object's fields. Each field pairs its own integer key with tracked set
 * to false, then casts the result to the plain function type its caller expects.
 */
package pro.runde.qa.view.UpdatePassword

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

// Shared instances of the update-password screen's non-capturing composable lambdas. Not named
// ComposableSingletons$UpdatePasswordViewKt: the Compose compiler generates that class for
// UpdatePasswordView.kt.
object ComposableSingletonsUpdatePasswordView {
    /**
     * The cast works because composableLambdaInstance returns a ComposableLambda, which implements
     * the function interfaces for several arities. Composer and the Int changed flags are the
     * hidden parameters of a no-argument composable.
     */
    internal val lambda_1: Function2<Composer, Int, Unit> =
        composableLambdaInstance(
            -985537003,
            false,
            PhoneText
        ) as Function2<Composer, Int, Unit>

    /**
     * Same pattern as lambda_1. A separate key keeps this instance distinct.
     */
    internal val lambda_2: Function2<Composer, Int, Unit> =
        composableLambdaInstance(
            -985542480,
            false,
            UserNameText
        ) as Function2<Composer, Int, Unit>

    internal val lambda_3: Function2<Composer, Int, Unit> =
        composableLambdaInstance(
            -985539527,
            false,
            VerifyCodeHint
        ) as Function2<Composer, Int, Unit>

    internal val lambda_4: Function2<Composer, Int, Unit> =
        composableLambdaInstance(
            -985550402,
            false,
            PasswordHint
        ) as Function2<Composer, Int, Unit>

    internal val lambda_5: Function2<Composer, Int, Unit> =
        composableLambdaInstance(
            -985546994,
            false,
            RepeatPasswordHint
        ) as Function2<Composer, Int, Unit>

    /**
     * Function3 here because ConfirmButtonText has a RowScope receiver, which comes before
     * Composer and the flags.
     */
    internal val lambda_6: Function3<RowScope, Composer, Int, Unit> =
        composableLambdaInstance(
            -985554024,
            false,
            ConfirmButtonText
        ) as Function3<RowScope, Composer, Int, Unit>
}
