/*
 * Builds a HandlerRef for each action of the api.Collections controller, pairing the controller's
 * Action with HandlerDef metadata that describes how the action is routed. Each method resolves
 * the controller instance through the running application's global settings, or
 * play.api.DefaultGlobal when no application is running, then calls the controller method of the
 * same name with the same arguments. It also records the owner, controller and method names,
 * parameter classes, HTTP verb, a doc string and a path pattern that starts with the imported
 * route prefix. The class keeps no state, so the methods can be called in any order.
 */
import unnamed.Routes.{prefix => _prefix}
import play.core.Router.HandlerDef

import models.UUID

package api.ref {

  /**
   * The class has no fields, so one instance can serve any number of calls. Every method passes
   * this instance as the HandlerDef owner.
   */
  class ReverseCollections {

    /**
     * The pattern segment $coll_id<[^/]+> matches exactly one non-empty path segment without
     * slashes. If _prefix is "/", the full pattern reads
     * "/api/collections/$coll_id<[^/]+>/getParentCollections".
     */
    def getParentCollections(coll_id:UUID): play.api.mvc.HandlerRef[_] = {
      // The controller method is reached through getControllerInstance rather than a static
      // object. The controller is therefore whatever instance the active global settings supply
      // for classOf[api.Collections].
      new play.api.mvc.HandlerRef(
        play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Collections]).getParentCollections(coll_id),
        HandlerDef(this, "api.Collections", "getParentCollections", Seq(classOf[UUID]), "GET", """""", _prefix + """api/collections/$coll_id<[^/]+>/getParentCollections""")
      )
    }
  
    /**
     * The parameter-class list is Seq() because the controller method takes no arguments, so any
     * input must come from the request itself rather than the route.
     */
    def createCollection(): play.api.mvc.HandlerRef[_] = {
      new play.api.mvc.HandlerRef(
        play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Collections]).createCollection(),
        HandlerDef(this, "api.Collections", "createCollection", Seq(), "POST", """""", _prefix + """api/collections""")
      )
    }
  
    /**
     * recursive appears in the parameter classes but not in the path pattern, so the pattern
     * carries only coll_id. The order UUID then Boolean follows the controller signature.
     */
    def reindex(coll_id:UUID, recursive:Boolean): play.api.mvc.HandlerRef[_] = {
      new play.api.mvc.HandlerRef(
        play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Collections]).reindex(coll_id, recursive),
        HandlerDef(this, "api.Collections", "reindex", Seq(classOf[UUID], classOf[Boolean]), "POST", """""", _prefix + """api/collections/$coll_id<[^/]+>/reindex""")
      )
    }
  
    /**
     * This is a GET even though the name suggests a check about removal. The two path ids map to
     * $coll_id and $space_id in the same order as the arguments.
     */
    def removeFromSpaceAllowed(coll_id:UUID, space_id:UUID): play.api.mvc.HandlerRef[_] = {
      new play.api.mvc.HandlerRef(
        play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Collections]).removeFromSpaceAllowed(coll_id, space_id),
        HandlerDef(this, "api.Collections", "removeFromSpaceAllowed", Seq(classOf[UUID], classOf[UUID]), "GET", """""", _prefix + """api/collections/$coll_id<[^/]+>/removeFromSpaceAllowed/$space_id<[^/]+>""")
      )
    }
  
    /**
     * The route text says addSubCollection while the controller method is attachSubCollection.
     * Callers match requests by the pattern, and the second name is only the handler.
     */
    def attachSubCollection(coll_id:UUID, sub_coll_id:UUID): play.api.mvc.HandlerRef[_] = {
      new play.api.mvc.HandlerRef(
        play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Collections]).attachSubCollection(coll_id, sub_coll_id),
        HandlerDef(this, "api.Collections", "attachSubCollection", Seq(classOf[UUID], classOf[UUID]), "POST", """""", _prefix + """api/collections/$coll_id<[^/]+>/addSubCollection/$sub_coll_id<[^/]+>""")
      )
    }
  
    /**
     * This maps to a fixed path with no variable segments, so the parent must arrive in the
     * request body or query rather than the path.
     */
    def createCollectionWithParent(): play.api.mvc.HandlerRef[_] = {
      new play.api.mvc.HandlerRef(
        play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Collections]).createCollectionWithParent(),
        HandlerDef(this, "api.Collections", "createCollectionWithParent", Seq(), "POST", """""", _prefix + """api/collections/newCollectionWithParent""")
      )
    }
  
    /**
     * This is the ids-only counterpart of getChildCollections, under the same collection path with
     * a different final segment.
     */
    def getChildCollectionIds(coll_id:UUID): play.api.mvc.HandlerRef[_] = {
      new play.api.mvc.HandlerRef(
        play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Collections]).getChildCollectionIds(coll_id),
        HandlerDef(this, "api.Collections", "getChildCollectionIds", Seq(classOf[UUID]), "GET", """""", _prefix + """api/collections/$coll_id<[^/]+>/getChildCollectionIds""")
      )
    }
  
    /**
     * The PUT verb goes with the /title path, while the handler name speaks of the collection
     * name.
     */
    def updateCollectionName(coll_id:UUID): play.api.mvc.HandlerRef[_] = {
      new play.api.mvc.HandlerRef(
        play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Collections]).updateCollectionName(coll_id),
        HandlerDef(this, "api.Collections", "updateCollectionName", Seq(classOf[UUID]), "PUT", """""", _prefix + """api/collections/$coll_id<[^/]+>/title""")
      )
    }
  
    /**
     * This is the same PUT shape as updateCollectionName, ending in /description instead of
     * /title.
     */
    def updateCollectionDescription(coll_id:UUID): play.api.mvc.HandlerRef[_] = {
      new play.api.mvc.HandlerRef(
        play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Collections]).updateCollectionDescription(coll_id),
        HandlerDef(this, "api.Collections", "updateCollectionDescription", Seq(classOf[UUID]), "PUT", """""", _prefix + """api/collections/$coll_id<[^/]+>/description""")
      )
    }
  
    /**
     * ignoreNotFound is declared as a String, not a Boolean, and it is not in this path pattern.
     * Contrast removeDataset, whose pattern includes it as a third segment.
     */
    def removeSubCollection(coll_id:UUID, sub_coll_id:UUID, ignoreNotFound:String): play.api.mvc.HandlerRef[_] = {
      new play.api.mvc.HandlerRef(
        play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Collections]).removeSubCollection(coll_id, sub_coll_id, ignoreNotFound),
        HandlerDef(this, "api.Collections", "removeSubCollection", Seq(classOf[UUID], classOf[UUID], classOf[String]), "POST", """""", _prefix + """api/collections/$coll_id<[^/]+>/removeSubCollection/$sub_coll_id<[^/]+>""")
      )
    }
  
    /**
     * This pairs with setRootSpace: the same argument shape, but the path ends in unsetRootFlag
     * instead of rootFlag.
     */
    def unsetRootSpace(coll_id:UUID, spaceId:UUID): play.api.mvc.HandlerRef[_] = {
      new play.api.mvc.HandlerRef(
        play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Collections]).unsetRootSpace(coll_id, spaceId),
        HandlerDef(this, "api.Collections", "unsetRootSpace", Seq(classOf[UUID], classOf[UUID]), "POST", """""", _prefix + """api/collections/$coll_id<[^/]+>/unsetRootFlag/$spaceId<[^/]+>""")
      )
    }
  
    /**
     * The doc field holds a note pointing callers to DELETE. Unlike removeSubCollection, the
     * pattern has three variable segments, so ignoreNotFound is read from the path.
     */
    def removeDataset(coll_id:UUID, ds_id:UUID, ignoreNotFound:String): play.api.mvc.HandlerRef[_] = {
      new play.api.mvc.HandlerRef(
        play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Collections]).removeDataset(coll_id, ds_id, ignoreNotFound),
        HandlerDef(this, "api.Collections", "removeDataset", Seq(classOf[UUID], classOf[UUID], classOf[String]), "POST", """ deprecrated use DELETE""", _prefix + """api/collections/$coll_id<[^/]+>/datasetsRemove/$ds_id<[^/]+>/$ignoreNotFound<[^/]+>""")
      )
    }
  
    /**
     * Only ds_id is in the pattern; title, date and limit are declared but not part of the path.
     * The Option[String] parameters both appear as classOf[Option[String]], since type arguments
     * are erased at runtime.
     */
    def addDatasetToCollectionOptions(ds_id:UUID, title:Option[String], date:Option[String], limit:Int): play.api.mvc.HandlerRef[_] = {
      new play.api.mvc.HandlerRef(
        play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Collections]).addDatasetToCollectionOptions(ds_id, title, date, limit),
        HandlerDef(this, "api.Collections", "addDatasetToCollectionOptions", Seq(classOf[UUID], classOf[Option[String]], classOf[Option[String]], classOf[Int]), "GET", """""", _prefix + """api/collections/datasetPossibleParents/$ds_id<[^/]+>""")
      )
    }
  
    /**
     * Here the path variables are named $c_id and $p_id rather than $coll_id. Each name in the
     * pattern matches the parameter it fills.
     */
    def attachPreview(c_id:UUID, p_id:UUID): play.api.mvc.HandlerRef[_] = {
      new play.api.mvc.HandlerRef(
        play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Collections]).attachPreview(c_id, p_id),
        HandlerDef(this, "api.Collections", "attachPreview", Seq(classOf[UUID], classOf[UUID]), "POST", """""", _prefix + """api/collections/$c_id<[^/]+>/previews/$p_id<[^/]+>""")
      )
    }
  
    /**
     * This is the full-object sibling of getChildCollectionIds.
     */
    def getChildCollections(coll_id:UUID): play.api.mvc.HandlerRef[_] = {
      new play.api.mvc.HandlerRef(
        play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Collections]).getChildCollections(coll_id),
        HandlerDef(this, "api.Collections", "getChildCollections", Seq(classOf[UUID]), "GET", """""", _prefix + """api/collections/$coll_id<[^/]+>/getChildCollections""")
      )
    }
  
    /**
     * This carries the same DELETE note in its doc field as removeDataset and uses POST on a
     * /remove suffix.
     */
    def removeCollection(coll_id:UUID): play.api.mvc.HandlerRef[_] = {
      new play.api.mvc.HandlerRef(
        play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Collections]).removeCollection(coll_id),
        HandlerDef(this, "api.Collections", "removeCollection", Seq(classOf[UUID]), "POST", """ deprecrated use DELETE""", _prefix + """api/collections/$coll_id<[^/]+>/remove""")
      )
    }
  
    /**
     * title, date and limit are absent from the fixed canEdit path. Their classes are listed in
     * argument order so the HandlerDef matches the controller signature.
     */
    def listCanEdit(title:Option[String], date:Option[String], limit:Int): play.api.mvc.HandlerRef[_] = {
      new play.api.mvc.HandlerRef(
        play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Collections]).listCanEdit(title, date, limit),
        HandlerDef(this, "api.Collections", "listCanEdit", Seq(classOf[Option[String]], classOf[Option[String]], classOf[Int]), "GET", """""", _prefix + """api/collections/canEdit""")
      )
    }
  
    /**
     * limit and showAll are not in the path. The fixed segment allCollections would also match
     * $coll_id in getCollection's pattern, so which route wins depends on route order, which this
     * code does not show.
     */
    def getAllCollections(limit:Int, showAll:Boolean): play.api.mvc.HandlerRef[_] = {
      new play.api.mvc.HandlerRef(
        play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Collections]).getAllCollections(limit, showAll),
        HandlerDef(this, "api.Collections", "getAllCollections", Seq(classOf[Int], classOf[Boolean]), "GET", """""", _prefix + """api/collections/allCollections""")
      )
    }
  
    /**
     * This is a no-argument GET at a fixed path. Like allCollections, the segment
     * topLevelCollections is a literal, not an id.
     */
    def getTopLevelCollections(): play.api.mvc.HandlerRef[_] = {
      new play.api.mvc.HandlerRef(
        play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Collections]).getTopLevelCollections(),
        HandlerDef(this, "api.Collections", "getTopLevelCollections", Seq(), "GET", """""", _prefix + """api/collections/topLevelCollections""")
      )
    }
  
    /**
     * This is the broadest single-segment pattern under api/collections. Any one segment,
     * including words like canEdit, satisfies $coll_id<[^/]+>.
     */
    def getCollection(coll_id:UUID): play.api.mvc.HandlerRef[_] = {
      new play.api.mvc.HandlerRef(
        play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Collections]).getCollection(coll_id),
        HandlerDef(this, "api.Collections", "getCollection", Seq(classOf[UUID]), "GET", """""", _prefix + """api/collections/$coll_id<[^/]+>""")
      )
    }
  
    /**
     * This is the POST counterpart of unsetRootSpace. Both ids come from path segments, with the
     * collection first and the space second.
     */
    def setRootSpace(coll_id:UUID, spaceId:UUID): play.api.mvc.HandlerRef[_] = {
      new play.api.mvc.HandlerRef(
        play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Collections]).setRootSpace(coll_id, spaceId),
        HandlerDef(this, "api.Collections", "setRootSpace", Seq(classOf[UUID], classOf[UUID]), "POST", """""", _prefix + """api/collections/$coll_id<[^/]+>/rootFlag/$spaceId<[^/]+>""")
      )
    }
  
    /**
     * compression is an Int that is not in the /download pattern. Only the id segment, named $id
     * here, is taken from the path.
     */
    def download(id:UUID, compression:Int): play.api.mvc.HandlerRef[_] = {
      new play.api.mvc.HandlerRef(
        play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Collections]).download(id, compression),
        HandlerDef(this, "api.Collections", "download", Seq(classOf[UUID], classOf[Int]), "GET", """""", _prefix + """api/collections/$id<[^/]+>/download""")
      )
    }
  
    /**
     * This is a fixed-path GET with an empty parameter list, parallel to getTopLevelCollections.
     */
    def getRootCollections(): play.api.mvc.HandlerRef[_] = {
      new play.api.mvc.HandlerRef(
        play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Collections]).getRootCollections(),
        HandlerDef(this, "api.Collections", "getRootCollections", Seq(), "GET", """""", _prefix + """api/collections/rootCollections""")
      )
    }
  
    /**
     * currentCollectionId is a String here, not a UUID as in the other methods, and none of the
     * four arguments appears in the possibleParents path.
     */
    def listPossibleParents(currentCollectionId:String, title:Option[String], date:Option[String], limit:Int): play.api.mvc.HandlerRef[_] = {
      new play.api.mvc.HandlerRef(
        play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Collections]).listPossibleParents(currentCollectionId, title, date, limit),
        HandlerDef(this, "api.Collections", "listPossibleParents", Seq(classOf[String], classOf[Option[String]], classOf[Option[String]], classOf[Int]), "GET", """""", _prefix + """api/collections/possibleParents""")
      )
    }
  
    /**
     * coll_id and ds_id fill the two path segments. The same path shape, without the extra
     * ignoreNotFound segment, is used for attaching instead of removing.
     */
    def attachDataset(coll_id:UUID, ds_id:UUID): play.api.mvc.HandlerRef[_] = {
      new play.api.mvc.HandlerRef(
        play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Collections]).attachDataset(coll_id, ds_id),
        HandlerDef(this, "api.Collections", "attachDataset", Seq(classOf[UUID], classOf[UUID]), "POST", """""", _prefix + """api/collections/$coll_id<[^/]+>/datasets/$ds_id<[^/]+>""")
      )
    }
  
    /**
     * The multi-line doc string is a section banner kept verbatim in the HandlerDef. The pattern
     * is the bare collection root shared with createCollection, which differs only by using POST.
     */
    def list(title:Option[String], date:Option[String], limit:Int): play.api.mvc.HandlerRef[_] = {
      new play.api.mvc.HandlerRef(
        play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Collections]).list(title, date, limit),
        HandlerDef(this, "api.Collections", "list", Seq(classOf[Option[String]], classOf[Option[String]], classOf[Int]), "GET", """ ----------------------------------------------------------------------
 COLLECTIONS ENDPOINT
 ----------------------------------------------------------------------""", _prefix + """api/collections""")
      )
    }
  
    /**
     * This is the ids-only counterpart of getParentCollections and has the same single coll_id
     * segment.
     */
    def getParentCollectionIds(coll_id:UUID): play.api.mvc.HandlerRef[_] = {
      new play.api.mvc.HandlerRef(
        play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Collections]).getParentCollectionIds(coll_id),
        HandlerDef(this, "api.Collections", "getParentCollectionIds", Seq(classOf[UUID]), "GET", """""", _prefix + """api/collections/$coll_id<[^/]+>/getParentCollectionIds""")
      )
    }
  
    /**
     * This is the POST partner of follow, with the same $id segment and only the last path word
     * changed.
     */
    def unfollow(id:UUID): play.api.mvc.HandlerRef[_] = {
      new play.api.mvc.HandlerRef(
        play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Collections]).unfollow(id),
        HandlerDef(this, "api.Collections", "unfollow", Seq(classOf[UUID]), "POST", """""", _prefix + """api/collections/$id<[^/]+>/unfollow""")
      )
    }
  
    /**
     * This mirrors unfollow: one UUID, taken from the $id path segment, and POST as the verb.
     */
    def follow(id:UUID): play.api.mvc.HandlerRef[_] = {
      new play.api.mvc.HandlerRef(
        play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Collections]).follow(id),
        HandlerDef(this, "api.Collections", "follow", Seq(classOf[UUID]), "POST", """""", _prefix + """api/collections/$id<[^/]+>/follow""")
      )
    }
  
  }

}
