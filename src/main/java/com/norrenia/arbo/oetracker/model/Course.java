/*
 * Builds one course record from a JSON object and derives an identifier that joins an id value
 * with the course's category code. The JSON constructor reads eleven keys, then rewrites copeid
 * according to the Type value. getCourseIdWithCategory builds a similar string later, but from id
 * instead. The no-argument constructor leaves every field null for filling through setters.
 */
package com.norrenia.arbo.oetracker.model;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class Course implements Serializable {

    String courseTitle;
    String courseTotalhours;
    String courseCategory;
    String courseCategoryCode;
    String courseFormat;
    String instructorName;
    String providerName;
    String id;
    String copeid;
    String coursedate;
    String type;

    public Course(){

    }
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Reads the keys in order and catches and prints any JSONException, so a missing key leaves
     * that field and every later one null and skips the copeid rewrite, while the caller still
     * gets an object.
     */
    public Course(JSONObject courseJsonObject) {
        try {

            this.id = courseJsonObject.getString("Id");
            this.courseTitle = courseJsonObject.getString("Coursetitle");
            this.courseTotalhours = courseJsonObject.getString("Totalhours");
            this.courseCategory = courseJsonObject.getString("Category");
            this.courseCategoryCode = courseJsonObject.getString("CategoryAbv");
            this.courseFormat = courseJsonObject.getString("Format");
            this.instructorName = courseJsonObject.getString("Instructor");
            this.providerName = courseJsonObject.getString("ProviderName");
            this.copeid = courseJsonObject.getString("Copeid");
            this.coursedate = courseJsonObject.getString("Coursedate");
            this.type = courseJsonObject.getString("Type");
            // Only an exact, case-sensitive "COPE" keeps the id: with Copeid "12345" and
            // CategoryAbv "TQ", copeid becomes "12345-TQ". Any other Type, such as "cope" or "",
            // replaces it with "NON-COPE".
            if(type.equals("COPE")){
                if (courseCategoryCode != null){
                    copeid = copeid +"-"+ courseCategoryCode;
                }
            }else {
                copeid = "NON-COPE";
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Labels the output CourseDetail and leaves out type.
     */
    @Override
    public String toString() {
        return "CourseDetail{" +
                "courseTitle='" + courseTitle + '\'' +
                ", courseTotalhours='" + courseTotalhours + '\'' +
                ", courseCategory='" + courseCategory + '\'' +
                ", courseCategoryCode='" + courseCategoryCode + '\'' +
                ", courseFormat='" + courseFormat + '\'' +
                ", instructorName='" + instructorName + '\'' +
                ", providerName='" + providerName + '\'' +
                ", id='" + id + '\'' +
                ", copeid='" + copeid + '\'' +
                ", coursedate='" + coursedate + '\'' +
                '}';
    }

    public String getCourseTitle() {
        return courseTitle;
    }

    public void setCourseTitle(String courseTitle) {
        this.courseTitle = courseTitle;
    }

    public String getCourseTotalhours() {
        return courseTotalhours;
    }

    public void setCourseTotalhours(String courseTotalhours) {
        this.courseTotalhours = courseTotalhours;
    }

    public String getCourseCategory() {
        return courseCategory;
    }

    public void setCourseCategory(String courseCategory) {
        this.courseCategory = courseCategory;
    }

    public String getCourseCategoryCode() {
        return courseCategoryCode;
    }

    public void setCourseCategoryCode(String courseCategoryCode) {
        this.courseCategoryCode = courseCategoryCode;
    }

    public String getCourseFormat() {
        return courseFormat;
    }

    public void setCourseFormat(String courseFormat) {
        this.courseFormat = courseFormat;
    }

    public String getInstructorName() {
        return instructorName;
    }

    public void setInstructorName(String instructorName) {
        this.instructorName = instructorName;
    }

    public String getProviderName() {
        return providerName;
    }

    public void setProviderName(String providerName) {
        this.providerName = providerName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCopeid() {
        return copeid;
    }

    /**
     * Stores the value as given; the "-code" suffix is added only in the JSON constructor, so a
     * copeid set here is not combined with the category code.
     */
    public void setCopeid(String copeid) {
        this.copeid = copeid;
    }

    public String getCoursedate() {
        return coursedate;
    }

    public void setCoursedate(String coursedate) {
        this.coursedate = coursedate;
    }

    /**
     * Recomputes the combined id from id rather than copeid. For example, id "77" with code "TQ"
     * gives "77-TQ", a non-COPE type gives "NON-COPE", and a COPE course whose code is null falls
     * through to plain "77".
     */
    public String getCourseIdWithCategory(){
        if (this.type.equals("COPE")){
                 if (this.courseCategoryCode != null){
                     return this.id +"-"+ this.courseCategoryCode;
                 }
        } else {
            return "NON-COPE";
        }
        return this.id;
    }
}
