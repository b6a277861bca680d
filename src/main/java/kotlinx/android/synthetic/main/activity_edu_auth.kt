// The layout's views as properties, in place of the kotlin-android-extensions plugin (gone since Kotlin 1.8).
package kotlinx.android.synthetic.main.activity_edu_auth

import android.app.Activity
import android.widget.EditText
import com.torteren.secondmoveliveproject.R

val Activity.etGraduatedSchool: EditText get() = findViewById(R.id.etGraduatedSchool)
val Activity.etEducation: EditText get() = findViewById(R.id.etEducation)
