/*
 * Wraps one of several composable bodies in a two-argument function object, so that a stored
 * instance can be invoked later with a composer and a changed mask. Each constructor fixes the
 * selector a, the int c and the modifier b, and invoke switches on a. Selectors 0 to 3 forward the
 * modifier and c to a single callee. Selector 4 and every other value build nested nodes of
 * DrawShimmerPlaceholder calls, sized by scaledDp applied to c. Each nested node reads its hash,
 * locals and materialized modifier before f0, then calls l or p0, then applies the updaters, and
 * is matched later by a q call.
 */
package androidx.compose.foundation.layout

import tw.com.quavazo.app24h.ui.common.CommonComposables
import tw.com.quavazo.app24h.util.scaledDp

/**
 * Both type parameters are Any?, so callers can store it as a generic function; invoke casts its
 * own arguments and always returns Unit.
 */
class n_2 : Function2<Any?, Any?, Any?> {
    // Selects which content invoke emits
    @JvmField
    val a: Int

    /**
     * Branches 0, 2 and 3 pass it to y with bit 0 set, and branch 1 passes it unchanged as the
     * last argument. Branches 4 and else use it as the second argument of every scaledDp call.
     */
    @JvmField
    val c: Int

    /**
     * Handed straight to the callee in branches 0 to 3. In the tree-building branches it is either
     * appended with .c after locally built size modifiers or passed alone to a placeholder.
     */
    @JvmField
    val b: androidx.compose.ui.s_2

    /**
     * Takes the selector explicitly; its argument order (value, modifier, kind) differs from the
     * four-argument overload.
     */
    constructor(value: Int, modifier: androidx.compose.ui.s_2, kind: Int) {
        a = kind
        c = value
        b = modifier
    }

    /**
     * Fixes the selector to 2, the branch that calls androidx.compose.material.f.e. S_2.a is read
     * here before the fields are set, just as branch 2 reads it.
     */
    constructor(modifier: androidx.compose.ui.s_2, value: Int) {
        a = 2
        androidx.compose.material.S_2.a
        b = modifier
        c = value
    }

    /**
     * Fixes the selector to 1; the middle Int is ignored, so only value reaches c.
     */
    constructor(modifier: androidx.compose.ui.s_2, unused: Int, value: Int) {
        a = 1
        b = modifier
        c = value
    }

    /**
     * The Byte is never read and only separates this signature from the three-argument one. p_2.a
     * builds it with kind 0, so invoking the stored instance calls p_2.a again with the same
     * modifier and changed value.
     */
    constructor(modifier: androidx.compose.ui.s_2, value: Int, kind: Int, marker: Byte) {
        a = kind
        b = modifier
        c = value
    }

    /**
     * changedArg is read only in branch 4 and the else branch; branches 0 to 3 take their mask
     * from c instead.
     */
    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        val base = androidx.compose.ui.p_2.a
        val modifier = b
        val value = c
        when (a) {
            0 -> {
                val composer = composerArg as androidx.compose.runtime.n_2
                // OR-ing 1 into c means y always receives an odd value; for example, c = 4 gives
                // 5.
                androidx.compose.foundation.layout.a(modifier, composer, androidx.compose.runtime.b_2.y(value or 1))
            }
            1 -> {
                val composer = composerArg as androidx.compose.runtime.n_2
                // Unlike the other forwarding branches, y gets a constant 1 here, and c goes
                // through untouched as the last argument.
                androidx.compose.foundation.text.e_2.b(modifier, composer, androidx.compose.runtime.b_2.y(1), value)
            }
            2 -> {
                androidx.compose.material.S_2.a
                val composer = composerArg as androidx.compose.runtime.n_2
                androidx.compose.material.f.e(modifier, composer, androidx.compose.runtime.b_2.y(value or 1))
            }
            3 -> {
                val composer = composerArg as androidx.compose.runtime.n_2
                CommonComposables.DrawShimmerPlaceholder(modifier, composer, androidx.compose.runtime.b_2.y(value or 1))
            }
            4 -> {
                val composer = (composerArg as androidx.compose.runtime.n_2) as androidx.compose.runtime.s_2
                val changed = changedArg as Int
                // The first argument is bit 0 of changed, and the second is true unless the low
                // two bits equal 2. For changed = 2 that gives (0, false), and for changed = 3 it
                // gives (1, true). When S returns false, only V runs and no tree is built.
                if (composer.S(changed and 1, (changed and 3) != 2)) {
                    k_2.a
                    // Outer node policy: an arrangement from k_2.h(scaledDp(4, value)) with
                    // alignment c_2.y.
                    val outerPolicy = t0_2.a(
                        k_2.h(scaledDp(4, value)),
                        androidx.compose.ui.c_2.y,
                        composer,
                        0,
                    )
                    // Hash, locals and materialized modifier are captured before f0 because the
                    // updaters below are given these captured values.
                    val outerHash = composer.T.hashCode()
                    val outerLocals = composer.m()
                    val outerModifier = androidx.compose.ui.a_2.c(composer, base)
                    val nodeFactory = androidx.compose.ui.node.m_2.b
                    composer.f0()
                    // The field S picks l with the node factory or p0; both paths then apply the
                    // same updaters in the same order.
                    if (composer.S) {
                        composer.l(nodeFactory)
                    } else {
                        composer.p0()
                    }
                    val policyUpdater = androidx.compose.ui.node.m_2.f
                    androidx.compose.runtime.b_2.v(composer, policyUpdater, outerPolicy)
                    val localsUpdater = androidx.compose.ui.node.m_2.e
                    androidx.compose.runtime.b_2.v(composer, localsUpdater, outerLocals)
                    val hashUpdater = androidx.compose.ui.node.m_2.g
                    // The hash updater runs only when S is set or P() differs from the captured
                    // hash.
                    if (composer.S || composer.P() != outerHash) {
                        androidx.appcompat.widget.A_2.u(outerHash, composer, outerHash, hashUpdater)
                    }
                    val modifierUpdater = androidx.compose.ui.node.m_2.d
                    androidx.compose.runtime.b_2.v(composer, modifierUpdater, outerModifier)
                    // Size modifiers come first: e_2.E with scaledDp(4, value), then y0_2.n with
                    // scaledDp(124, value). The caller's modifier is appended after them, and
                    // VerticalAlignElement is appended last.
                    val placeholderModifier = y0_2.n(
                        e_2.E(base, scaledDp(4, value)),
                        scaledDp(124, value),
                    ).c(modifier)
                    val verticalAlignment = androidx.compose.ui.c_2.z
                    CommonComposables.DrawShimmerPlaceholder(
                        placeholderModifier.c(VerticalAlignElement(verticalAlignment)),
                        composer,
                        0,
                    )
                    val fill = y0_2.c
                    // The middle node gets the policy p_2.d returns for c_2.a without propagation,
                    // over the modifier y0_2.c.
                    val middlePolicy = androidx.compose.foundation.layout.d(androidx.compose.ui.c_2.a, false)
                    val middleHash = composer.T.hashCode()
                    val middleLocals = composer.m()
                    val middleModifier = androidx.compose.ui.a_2.c(composer, fill)
                    composer.f0()
                    if (composer.S) {
                        composer.l(nodeFactory)
                    } else {
                        composer.p0()
                    }
                    androidx.compose.runtime.b_2.v(composer, policyUpdater, middlePolicy)
                    androidx.compose.runtime.b_2.v(composer, localsUpdater, middleLocals)
                    if (composer.S || composer.P() != middleHash) {
                        androidx.appcompat.widget.A_2.u(middleHash, composer, middleHash, hashUpdater)
                    }
                    androidx.compose.runtime.b_2.v(composer, modifierUpdater, middleModifier)
                    // Inner node modifier: y0_2.u(base, 3), then e_2.I with the middle two values
                    // set to scaledDp(8, value) and the outer two set to zero.
                    val innerSource = e_2.I(
                        y0_2.u(base, 3),
                        0.0f,
                        scaledDp(8, value),
                        scaledDp(8, value),
                        0.0f,
                        9,
                    )
                    val innerPolicy = x_2.a(
                        k_2.h(scaledDp(4, value)),
                        androidx.compose.ui.c_2.H,
                        composer,
                        0,
                    )
                    val innerHash = composer.T.hashCode()
                    val innerLocals = composer.m()
                    val innerModifier = androidx.compose.ui.a_2.c(composer, innerSource)
                    composer.f0()
                    if (composer.S) {
                        composer.l(nodeFactory)
                    } else {
                        composer.p0()
                    }
                    androidx.compose.runtime.b_2.v(composer, policyUpdater, innerPolicy)
                    androidx.compose.runtime.b_2.v(composer, localsUpdater, innerLocals)
                    if (composer.S || composer.P() != innerHash) {
                        androidx.appcompat.widget.A_2.u(innerHash, composer, innerHash, hashUpdater)
                    }
                    androidx.compose.runtime.b_2.v(composer, modifierUpdater, innerModifier)
                    // Two placeholders get only the caller's modifier; the third puts y0_2.r with
                    // scaledDp(140, value) in front of it.
                    CommonComposables.DrawShimmerPlaceholder(modifier, composer, 0)
                    CommonComposables.DrawShimmerPlaceholder(modifier, composer, 0)
                    CommonComposables.DrawShimmerPlaceholder(
                        y0_2.r(base, scaledDp(140, value)).c(modifier),
                        composer,
                        0,
                    )
                    // There is one q(true) for each of the three f0 calls above, taken in inner,
                    // middle, outer order; dropping one leaves the calls unpaired.
                    composer.q(true)
                    composer.q(true)
                    composer.q(true)
                } else {
                    composer.V()
                }
            }
            else -> {
                // Any selector outside 0 to 4 lands here. It emits one placeholder and then nine
                // more, in three lines of three.
                val changed = changedArg as Int
                val groupFlag = changed and 1
                val composer = (composerArg as androidx.compose.runtime.n_2) as androidx.compose.runtime.s_2
                if (composer.S(groupFlag, (changed and 3) != 2)) {
                    k_2.a
                    // horizontalAlignment c_2.H is reused by the outer policy, the grid policy and
                    // the HorizontalAlignElement on the first placeholder.
                    val outerArrangement = k_2.h(scaledDp(4, value))
                    val horizontalAlignment = androidx.compose.ui.c_2.H
                    val outerPolicy = x_2.a(outerArrangement, horizontalAlignment, composer, 0)
                    val outerHash = composer.T.hashCode()
                    val outerLocals = composer.m()
                    val outerModifier = androidx.compose.ui.a_2.c(composer, base)
                    val nodeFactory = androidx.compose.ui.node.m_2.b
                    composer.f0()
                    if (composer.S) {
                        composer.l(nodeFactory)
                    } else {
                        composer.p0()
                    }
                    val policyUpdater = androidx.compose.ui.node.m_2.f
                    androidx.compose.runtime.b_2.v(composer, policyUpdater, outerPolicy)
                    val localsUpdater = androidx.compose.ui.node.m_2.e
                    androidx.compose.runtime.b_2.v(composer, localsUpdater, outerLocals)
                    val hashUpdater = androidx.compose.ui.node.m_2.g
                    if (composer.S || composer.P() != outerHash) {
                        androidx.appcompat.widget.A_2.u(outerHash, composer, outerHash, hashUpdater)
                    }
                    val modifierUpdater = androidx.compose.ui.node.m_2.d
                    androidx.compose.runtime.b_2.v(composer, modifierUpdater, outerModifier)
                    // First placeholder: e_2.G with scaledDp(8, value), then y0_2.r at
                    // scaledDp(80, value) and y0_2.h at scaledDp(24, value), then the caller's
                    // modifier, then the alignment element.
                    CommonComposables.DrawShimmerPlaceholder(
                        y0_2.h(
                            y0_2.r(
                                e_2.G(base, 0.0f, scaledDp(8, value), 1),
                                scaledDp(80, value),
                            ),
                            scaledDp(24, value),
                        ).c(modifier).c(HorizontalAlignElement(horizontalAlignment)),
                        composer,
                        0,
                    )
                    val fill = y0_2.c
                    val middlePolicy = androidx.compose.foundation.layout.d(androidx.compose.ui.c_2.a, false)
                    val middleHash = composer.T.hashCode()
                    val middleLocals = composer.m()
                    val middleModifier = androidx.compose.ui.a_2.c(composer, fill)
                    composer.f0()
                    if (composer.S) {
                        composer.l(nodeFactory)
                    } else {
                        composer.p0()
                    }
                    androidx.compose.runtime.b_2.v(composer, policyUpdater, middlePolicy)
                    androidx.compose.runtime.b_2.v(composer, localsUpdater, middleLocals)
                    if (composer.S || composer.P() != middleHash) {
                        androidx.appcompat.widget.A_2.u(middleHash, composer, middleHash, hashUpdater)
                    }
                    androidx.compose.runtime.b_2.v(composer, modifierUpdater, middleModifier)
                    // The grid node uses y0_2.f(base, 1.0f) and arrangement k_2.c, and it holds
                    // the three line nodes built in the loop.
                    val gridSource = y0_2.f(base, 1.0f)
                    val gridPolicy = x_2.a(k_2.c, horizontalAlignment, composer, 0)
                    val gridHash = composer.T.hashCode()
                    val gridLocals = composer.m()
                    val gridModifier = androidx.compose.ui.a_2.c(composer, gridSource)
                    composer.f0()
                    if (composer.S) {
                        composer.l(nodeFactory)
                    } else {
                        composer.p0()
                    }
                    androidx.compose.runtime.b_2.v(composer, policyUpdater, gridPolicy)
                    androidx.compose.runtime.b_2.v(composer, localsUpdater, gridLocals)
                    if (composer.S || composer.P() != gridHash) {
                        androidx.appcompat.widget.A_2.u(gridHash, composer, gridHash, hashUpdater)
                    }
                    androidx.compose.runtime.b_2.v(composer, modifierUpdater, gridModifier)
                    composer.b0(-1289881018)
                    // 3 lines of 3 placeholders each
                    repeat(3) {
                        // Each line node gets y0_2.u(base, 3) and e_2.G with scaledDp(8, value),
                        // and its policy is spaced by scaledDp(24, value) with alignment c_2.y.
                        val lineSource = e_2.G(y0_2.u(base, 3), 0.0f, scaledDp(8, value), 1)
                        k_2.a
                        val linePolicy = t0_2.a(
                            k_2.h(scaledDp(24, value)),
                            androidx.compose.ui.c_2.y,
                            composer,
                            0,
                        )
                        val lineHash = composer.T.hashCode()
                        val lineLocals = composer.m()
                        val lineModifier = androidx.compose.ui.a_2.c(composer, lineSource)
                        val lineNodeFactory = androidx.compose.ui.node.m_2.b
                        composer.f0()
                        if (composer.S) {
                            composer.l(lineNodeFactory)
                        } else {
                            composer.p0()
                        }
                        androidx.compose.runtime.b_2.v(composer, androidx.compose.ui.node.m_2.f, linePolicy)
                        androidx.compose.runtime.b_2.v(composer, androidx.compose.ui.node.m_2.e, lineLocals)
                        val lineHashUpdater = androidx.compose.ui.node.m_2.g
                        if (composer.S || composer.P() != lineHash) {
                            androidx.appcompat.widget.A_2.u(lineHash, composer, lineHash, lineHashUpdater)
                        }
                        androidx.compose.runtime.b_2.v(composer, androidx.compose.ui.node.m_2.d, lineModifier)
                        // Each of the three placeholders in a line is built from y0_2.r and
                        // y0_2.h, both at scaledDp(100, value), with the caller's modifier
                        // appended.
                        composer.b0(989549600)
                        repeat(3) {
                            CommonComposables.DrawShimmerPlaceholder(
                                y0_2.h(
                                    y0_2.r(base, scaledDp(100, value)),
                                    scaledDp(100, value),
                                ).c(modifier),
                                composer,
                                0,
                            )
                        }
                        // q(false) pairs with the b0 just above and q(true) with this line's f0,
                        // so each of the three passes ends with both paired.
                        composer.q(false)
                        composer.q(true)
                    }
                    // The flags follow the loop's pattern of false for a b0 and true for a node.
                    // The one false and three trues line up with the b0 before the loop and the
                    // grid, middle and outer nodes.
                    androidx.datastore.preferences.protobuf.e_2.x(composer, false, true, true, true)
                } else {
                    composer.V()
                }
            }
        }
        return Unit
    }
}
