/*
 * Checks FirebaseViewModel.handleArrayComment directly on hand-made Comment objects. setUp builds
 * the view model over a Repository wired to the Retrofit service and the database. Each test feeds
 * it messages and reads the outcome from arrayUser or from an observed LiveData.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.viewModel

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.di.NetworkModule
import app.model.Comment
import app.model.User
import com.google.firebase.database.FirebaseDatabase
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import zalroria.ikara.ikarasdk.core.api.RetrofitService
import zalroria.ikara.ikarasdk.core.repository.Repository
import zalroria.ikara.ikarasdk.core.repository.remote.RemoteDataSource
import zalroria.ikara.ikarasdk.utils.SdkPreferences

/**
 * How the room turns its Firebase messages into the comment list and the users' gift scores.
 */
@RunWith(RobolectricTestRunner::class)
class FirebaseViewModelTest {
    private lateinit var viewModel: FirebaseViewModel

    @Before
    fun setUp() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val retrofit = NetworkModule().provideRetrofit(app)
        val repository = Repository(RemoteDataSource(retrofit.create(RetrofitService::class.java), FirebaseDatabase.getInstance()))
        viewModel = FirebaseViewModel(repository, SdkPreferences(app))
    }

    /**
     * Builds a bare message carrying only its Firebase id and room type; each test adds the fields
     * its case needs.
     */
    private fun message(id: String, type: String) = Comment().apply {
        idFirebase = id
        roomType = type
    }

    @Test
    fun giftRaisesTheReceiversScoreButNeverLowersIt() {
        val singer = User().apply { facebookId = "A"; totalScore = 5L }
        viewModel.arrayUser.add(singer)

        viewModel.handleArrayComment(message("g1", FirebaseViewModel.GIFT).apply { giftType = "NORMAL"; toFacebookId = "A"; totalScore = 9 }) {}
        // User A starts at 5 and receives scores of 9, then 7. The 9 is taken as the new total,
        // and the later 7 leaves it at 9.
        viewModel.handleArrayComment(message("g2", FirebaseViewModel.GIFT).apply { giftType = "NORMAL"; toFacebookId = "A"; totalScore = 7 }) {}

        assertEquals(9L, singer.totalScore)
    }

    @Test
    fun aMessageSeenTwiceIsShownOnce() {
        val shown = mutableListOf<Comment>()
        // observeForever needs no lifecycle owner, so every comment the view model posts lands in
        // shown at once.
        viewModel.roomCommentObservable.observeForever { shown.add(it) }

        viewModel.handleArrayComment(message("c1", FirebaseViewModel.COMMENT)) {}
        // This repeat of c1 carries the same idFirebase and must not be shown again.
        viewModel.handleArrayComment(message("c1", FirebaseViewModel.COMMENT)) {}
        viewModel.handleArrayComment(message("c2", FirebaseViewModel.COMMENT)) {}

        assertEquals(listOf("c1", "c2"), shown.map { it.idFirebase })
    }

    @Test
    fun anotherUsersAnimatedGiftFinishingAComboPlaysOnce() {
        val played = mutableListOf<String?>()
        viewModel.giftAnimatedObservable.observeForever { played.add(it.id) }

        viewModel.handleArrayComment(message("g1", FirebaseViewModel.GIFT).apply {
            // An animated gift from user B that finishes combo k1 must post its giftId, rose,
            // exactly once.
            giftType = "ANIMATED"; giftId = "rose"; userId = "B"; comboId = "k1"; isFinishCombo = true
        }) {}

        assertEquals(listOf("rose"), played)
    }
}
