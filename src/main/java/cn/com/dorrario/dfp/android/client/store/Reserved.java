/*
 * Empty package-private class with no members.
 */
package cn.com.dorrario.dfp.android.client.store;

class Reserved {
}
