/*
 * Declares an empty Settings class whose companion holds one private shared instance.
 */
package com.fendavo.data

class Settings {
    companion object {
        private var shared = Settings()
    }
}
