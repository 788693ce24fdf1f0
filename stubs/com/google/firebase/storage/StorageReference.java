// Stand-in for Firebase Storage's StorageReference: the app only names the type.
package com.google.firebase.storage;

public class StorageReference {
}
