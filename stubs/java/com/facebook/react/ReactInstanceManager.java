// Stand-in for the React Native instance manager type (not served here): only named as a parameter type.
package com.facebook.react;

public class ReactInstanceManager {
}
