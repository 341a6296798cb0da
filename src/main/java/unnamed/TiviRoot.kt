package unnamed

import android.view.KeyEvent
import kotlinx.coroutines.CoroutineScope

/**
 * The root of the activity: the screen on top of the view model's stack. Back pops it, Menu opens
 * settings. Screens whose parts are not in the app yet show their name.
 */
object TiviRoot {
    private val textColor = 0xFFEEEEEEL shl 32
    private val dimColor = 0xFFAAAAAAL shl 32
    private val background = 0xFF101418L shl 32

    fun Root(vm: PlayerViewModel, composer: mq1) {
        val stack = vm.screenStack
        val screen = stack.last()
        u92.c(stack.size > 1, action { vm.popScreen() }, composer, 0, 0)
        val keys = KeyModifiers.onKeyEvent(ModifierExtensions.background(gh0.j, background, u92.n), Action1 { event ->
            val key = (event as sk2).a
            if (key.keyCode != KeyEvent.KEYCODE_MENU) return@Action1 false
            if (key.action == KeyEvent.ACTION_DOWN && vm.screenStack.last() !is Settings) vm.navigate(Settings())
            true
        })
        ComposeUi.column(keys, 8f, content { c ->
            when (screen) {
                Home -> Home(vm, c)
                else -> label(PlayerViewModel.screenName(screen), 22f, textColor, c)
            }
        }, composer)
    }

    /** Home: with no account it says so and leads to adding one. */
    private fun Home(vm: PlayerViewModel, composer: mq1) {
        val accounts = q43.h(vm.container.accountRepository.accounts, composer).value as List<*>
        if (accounts.isEmpty()) {
            label("No account yet", 26f, textColor, composer)
            label("Add your TV service's account to watch its channels.", 16f, dimColor, composer)
            button("Add account", composer) { vm.navigate(Settings("accounts")) }
        } else {
            label("Home", 26f, textColor, composer)
        }
    }

    private fun label(text: String, size: Float, color: Long, composer: mq1, modifier: ia3 = fa3.b) =
        TextViews.text(text, modifier, color, sp(size), null, null, 0, null, 0, 2, true, 1, 1, null, null, composer, 0, 0, 0)

    /** A focusable, clickable row with a word on it; it takes the focus when it is the first. */
    private fun button(text: String, composer: mq1, onClick: () -> Unit) {
        composer.V(text.hashCode())
        var focus = composer.K()
        if (focus == df0.a) {
            focus = el1()
            composer.e0(focus)
        }
        val modifier = ModifierExtensions.clickable(dh4.y(dh4.L(fa3.b, 16f, 8f), focus as el1), action(onClick), null)
        label(text, 20f, textColor, composer, ModifierExtensions.background(modifier, 0xFF2A6FDBL shl 32, u92.n))
        val requestFocus: suspend CoroutineScope.() -> Unit = { focus.requestFocus() }
        CollectionsUtil.launchedEffect(requestFocus, composer, Unit)
        composer.p(false)
    }

    private fun sp(size: Float): Long = (1L shl 32) or (size.toRawBits().toLong() and 0xffffffffL)

    private fun action(block: () -> Unit) = object : mo1 {
        override fun invoke(): Any {
            block()
            return fr5.a
        }
    }

    private fun content(block: (mq1) -> Unit) = ap1 { composer, _ ->
        block(composer as mq1)
        fr5.a
    }
}
