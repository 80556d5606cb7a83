/*
 * Loads one post (GET posts/{id}) for ArticleDetailFragment and sends the reader's like or
 * dislike (POST posts/{id}/feedbacks). A contest link is given the user's id as its "cid".
 */
package cz.elleza.screens.dashboard.articles

import android.app.Application
import android.os.Bundle
import cz.alrenex.extensions.rx.observeOnMainThread
import cz.alrenex.extensions.rx.subscribeOnIO
import cz.elleza.App
import cz.elleza.model.api.exception.NoInternetException
import cz.elleza.model.entity.DashboardData
import cz.elleza.model.entity.PostRating
import cz.elleza.model.interactor.IApiInteractor
import cz.elleza.screens.base.BaseRxPresenter
import javax.inject.Inject

class ArticleDetailPresenter : BaseRxPresenter<IArticleDetailView>() {

    companion object {
        const val ARG_ARTICLE_ID = "article_id"
    }

    @Inject
    lateinit var apiInteractor: IApiInteractor

    @Inject
    lateinit var application: Application

    /**
     * Bundle key for the post id, in the arguments and the saved state.
     */
    private var articleId = 0
    /**
     * Latest loaded post, kept so sharing and rating can work without reloading; null until the
     * load succeeds.
     */
    private var item: DashboardData? = null

    override fun onCreate(savedState: Bundle?) {
        App.appComponent.injectArticleDetail(this)
        super.onCreate(savedState)
    }

    override fun initWithBundle(arguments: Bundle) {
        super.initWithBundle(arguments)
        articleId = arguments.getInt(ARG_ARTICLE_ID)

        // deliverLatestCache keeps the last post and hands it to each attached view, along with
        // the user id as text, or empty when null.
        add(subscribeDelivery(deliverLatestCache(apiInteractor.getDashboardDetail(articleId)
                .subscribeOnIO()
                .observeOnMainThread()
                .doOnNext { item = it }), { post ->
            showDashboardItem(post, spInteractor.userEntity.id?.toString().orEmpty())
        }, { onError(it) }))
    }

    override fun onSave(state: Bundle) {
        super.onSave(state)
        state.putInt(ARG_ARTICLE_ID, articleId)
    }

    fun shareArticle() {
        // Does nothing before the post loads; the link comes from the article, then the contest,
        // then the post, and without any link nothing is shared.
        val post = item ?: return
        (post.article?.link ?: post.contest?.link ?: post.link)?.let { link ->
            onViewReady { shareLink(link) }
        }
    }

    fun likeArticle() = rateArticle(PostRating.likeRating)

    fun dislikeArticle() = rateArticle(PostRating.dislikeRating)

    private fun rateArticle(rating: PostRating) {
        add(apiInteractor.feedbackPost(articleId, rating)
                .subscribeOnIO()
                .observeOnMainThread()
                .subscribe({
                    // The cached post is updated too, so it matches the rating shown.
                    item = item?.copy(myRating = rating.rating)
                    onViewReady { setRating(rating.rating) }
                }, { onError(it) }))
    }

    private fun onError(throwable: Throwable) {
        // A missing connection gets its own message; every other error goes to the shared network
        // handler.
        if (throwable is NoInternetException) showNoInternetError() else handleNetworkError<Unit>(throwable)
    }
}
