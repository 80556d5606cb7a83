/*
 * The dashboard screens' views are the news screen's: a coloured frame holding a swipe-to-refresh
 * container around a vertical list bound to the given adapter. BaseDashboardFragment attaches its
 * paging and refresh listeners to the two views kept there.
 */
package cz.elleza.screens.dashboard

typealias DashboardLayout = cz.elleza.screens.dashboard.news.NewsLayout
