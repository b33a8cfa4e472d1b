package zalroria.ikara.ikarasdk.ui.widget.brarelio

import app.model.Effect

/**
 * The AR camera's current choices, shared by the prepare-record sheets: the lipstick shade and
 * the colour filter last applied (null for none).
 */
object BrareLioUtils {
    var selectedLipStick: Effect? = null
    var selectedFilter: Effect? = null
}
