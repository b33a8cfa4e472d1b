package zalroria.ikara.ikarasdk.ui.mainComponent.edit

/**
 * The edit screen for VIP accounts: the same panel with WARM and THICK open.
 */
class EditForVipFragment : EditForNormalFragment() {
    override val isVipUser = true
}
