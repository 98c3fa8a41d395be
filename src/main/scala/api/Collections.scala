/*
 * Serves collections from the in-memory store as JSON actions, each resolving ids through item or
 * find so that an unknown id answers 404 before anything changes. Parent and child links are held
 * on both sides, child_collection_ids on the parent and parent_collection_ids on the child. The
 * actions that make or break a link (created, attachSubCollection, removeSubCollection and
 * removeCollection) update both lists together. children, parents and descendants turn those id
 * lists into collections, skipping ids no longer in the store, and the listing, download and
 * reindex actions walk the hierarchy through them. Collection fields are vars, so changes are made
 * on the stored object itself.
 */
package api

import java.time.Instant
import play.api.libs.json._
import play.api.mvc._
import models._

/** Collections of datasets, in a hierarchy of parents and children, with spaces and previews. */
class Collections extends FollowActions[Collection] {
  def items = Store.collections

  /**
   * Puts the collection back under its id and answers its JSON. The attach and root-space actions
   * end here, while created answers only the new id.
   */
  def saved(c: Collection) = {
    items(c.id) = c
    Ok(Json.toJson(c))
  }

  /**
   * Needs a string name in the body, else 400. The description defaults to "" through text, and an
   * optional body field space becomes the one-element spaces list. With a parent, the new id is
   * appended to the parent's children and the parent's id becomes the child's only parent, so both
   * sides of the link exist from the start.
   */
  private def created(parent: Option[Collection])(implicit request: Request[JsValue]) = field[String]("name").right.map { name =>
    val c = Collection(UUID.generate(), name, text("description"), Instant.now, user,
      spaces = (request.body \ "space").asOpt[UUID].toList, parent_collection_ids = parent.map(_.id).toList)
    parent.foreach(p => p.child_collection_ids :+= c.id)
    items(c.id) = c
    Ok(Json.obj("id" -> c.id))
  }

  def createCollection() = jsonAct { implicit request => created(None) }

  def createCollectionWithParent() = jsonAct { implicit request =>
    // Steps run in order and stop at the first Left: a missing or malformed parentId answers 400,
    // an unknown parent 404, and only then is the child made.
    for (id <- field[UUID]("parentId").right; parent <- item(id).right; result <- created(Some(parent)).right) yield result
  }

  def getCollection(coll_id: UUID) = act { _ => item(coll_id).right.map(c => Ok(Json.toJson(c))) }

  def removeCollection(coll_id: UUID) = act { _ =>
    item(coll_id).right.map { c =>
      // Unlinks the collection on both sides: its id leaves each parent's child list and each
      // child's parent list. The children stay in the store, and become top level when this was
      // their only parent; the datasets it held are untouched.
      items -= c.id
      parents(c).foreach(p => p.child_collection_ids = p.child_collection_ids.filterNot(_ == c.id))
      children(c).foreach(ch => ch.parent_collection_ids = ch.parent_collection_ids.filterNot(_ == c.id))
      success
    }
  }

  /**
   * Ids whose collection is gone from the store are dropped by flatMap over items.get, so a stale
   * link yields fewer results rather than a failure.
   */
  private def children(c: Collection) = c.child_collection_ids.flatMap(items.get)

  private def parents(c: Collection) = c.parent_collection_ids.flatMap(items.get)

  /**
   * Depth first: the direct children, then everything below each one. A collection reachable along
   * two paths appears once per path, and the recursion ends only because attachSubCollection
   * refuses links that would close a cycle.
   */
  private def descendants(c: Collection): List[Collection] = children(c) ++ children(c).flatMap(descendants)

  private def listOf(all: Iterable[Collection], title: Option[String], date: Option[String], limit: Int) =
    listed(all, title, date, limit).right.map(cs => Ok(Json.toJson(cs)))

  def list(title: Option[String], date: Option[String], limit: Int) = act { _ => listOf(items.values, title, date, limit) }

  def listCanEdit(title: Option[String], date: Option[String], limit: Int) = act { implicit request =>
    listOf(items.values.filter(_.author == user), title, date, limit)
  }

  /** All collections with `showAll`, else the signed-in user's; `limit` 0 is no cap. */
  def getAllCollections(limit: Int, showAll: Boolean) = act { implicit request =>
    // limit 0 becomes Int.MaxValue because listed passes limit to take, and take(0) would return
    // nothing. For example, getAllCollections(0, false) lists every collection of the caller,
    // newest first.
    listOf(items.values.filter(c => showAll || c.author == user), None, None, if (limit == 0) Int.MaxValue else limit)
  }

  /**
   * Top level means no parent ids; root, in getRootCollections, means at least one root space, set
   * through setRootSpace and independent of parent links.
   */
  def getTopLevelCollections() = Action(Ok(Json.toJson(items.values.filter(_.parent_collection_ids.isEmpty))))

  def getRootCollections() = Action(Ok(Json.toJson(items.values.filter(_.root_spaces.nonEmpty))))

  /** All collections but this one, its descendants and its parents. */
  def listPossibleParents(currentCollectionId: String, title: Option[String], date: Option[String], limit: Int) = act { _ =>
    item(UUID(currentCollectionId)).right.flatMap { c =>
      // Leaves out the collection itself and everything below it, either of which would make a
      // cycle, and its current parents, which already hold it. For A with child B and parent P,
      // neither A, B nor P is offered.
      val excluded = (c :: descendants(c)).map(_.id) ++ c.parent_collection_ids
      listOf(items.values.filterNot(x => excluded.contains(x.id)), title, date, limit)
    }
  }

  def addDatasetToCollectionOptions(ds_id: UUID, title: Option[String], date: Option[String], limit: Int) = act { _ =>
    // The dataset must exist, else 404; the collections offered are those not already holding its
    // id.
    find(Store.datasets, ds_id).right.flatMap(d => listOf(items.values.filterNot(_.datasets.contains(d.id)), title, date, limit))
  }

  def attachDataset(coll_id: UUID, ds_id: UUID) = act { _ =>
    for (c <- item(coll_id).right; d <- find(Store.datasets, ds_id).right) yield {
      // distinct makes attaching the same dataset twice change nothing.
      c.datasets = (c.datasets :+ d.id).distinct
      saved(c)
    }
  }

  def removeDataset(coll_id: UUID, ds_id: UUID, ignoreNotFound: String) = act { _ =>
    // detach answers 404 when the collection does not hold the dataset, or 200 when ignoreNotFound
    // is "true"; only a held id is filtered out and saved.
    item(coll_id).right.map(c => detach(c, c.datasets, ds_id, ignoreNotFound)(c.datasets = c.datasets.filterNot(_ == ds_id)))
  }

  def attachSubCollection(coll_id: UUID, sub_coll_id: UUID) = act { _ =>
    for (c <- item(coll_id).right; sub <- item(sub_coll_id).right) yield {
      // Refuses a link that would make a collection its own descendant. For example, with A
      // holding B, attachSubCollection(B, A) finds B among A's descendants and answers 400.
      if (c == sub || descendants(sub).contains(c)) BadRequest(Json.obj("status" -> "a collection cannot hold itself"))
      else {
        // Both link lists are updated with distinct, so repeating the call changes nothing. sub is
        // changed in place in the store, and only c is passed to saved and answered.
        c.child_collection_ids = (c.child_collection_ids :+ sub.id).distinct
        sub.parent_collection_ids = (sub.parent_collection_ids :+ c.id).distinct
        saved(c)
      }
    }
  }

  def removeSubCollection(coll_id: UUID, sub_coll_id: UUID, ignoreNotFound: String) = act { _ =>
    item(coll_id).right.map { c =>
      detach(c, c.child_collection_ids, sub_coll_id, ignoreNotFound) {
        c.child_collection_ids = c.child_collection_ids.filterNot(_ == sub_coll_id)
        // The child's link back is cleared only while the child is still in the store; the child
        // itself stays.
        items.get(sub_coll_id).foreach(sub => sub.parent_collection_ids = sub.parent_collection_ids.filterNot(_ == c.id))
      }
    }
  }

  def getChildCollectionIds(coll_id: UUID) = act { _ => item(coll_id).right.map(c => Ok(Json.toJson(c.child_collection_ids))) }

  def getChildCollections(coll_id: UUID) = act { _ => item(coll_id).right.map(c => Ok(Json.toJson(children(c)))) }

  def getParentCollectionIds(coll_id: UUID) = act { _ => item(coll_id).right.map(c => Ok(Json.toJson(c.parent_collection_ids))) }

  def getParentCollections(coll_id: UUID) = act { _ => item(coll_id).right.map(c => Ok(Json.toJson(parents(c)))) }

  def updateCollectionName(coll_id: UUID) = change(coll_id, "name")((c, name) => c.name = name)

  def updateCollectionDescription(coll_id: UUID) = change(coll_id, "description")((c, text) => c.description = text)

  def setRootSpace(coll_id: UUID, spaceId: UUID) = act { _ =>
    item(coll_id).right.map { c =>
      // Setting a root space also adds it to spaces, so root spaces set here are among the
      // collection's spaces; unsetRootSpace takes it out of root_spaces only.
      c.spaces = (c.spaces :+ spaceId).distinct
      c.root_spaces = (c.root_spaces :+ spaceId).distinct
      saved(c)
    }
  }

  def unsetRootSpace(coll_id: UUID, spaceId: UUID) = act { _ =>
    item(coll_id).right.map { c =>
      c.root_spaces = c.root_spaces.filterNot(_ == spaceId)
      saved(c)
    }
  }

  /** True when the collection is in the space and none of its parents is. */
  def removeFromSpaceAllowed(coll_id: UUID, space_id: UUID) = act { _ =>
    item(coll_id).right.map { c =>
      // Checks direct parents only, not those further up.
      Ok(Json.obj("removeFromSpace" -> (c.spaces.contains(space_id) && !parents(c).exists(_.spaces.contains(space_id)))))
    }
  }

  def attachPreview(c_id: UUID, p_id: UUID) = act { _ =>
    item(c_id).right.map { c =>
      // distinct keeps each preview id once.
      c.previews = (c.previews :+ p_id).distinct
      saved(c)
    }
  }

  /** The zip entries of the collection's datasets, and under `<child name>/` those of each child, at every level. */
  private def entries(c: Collection, folder: String): Seq[(String, UUID)] =
    // The folder grows by the child's name at each level. A dataset D with file f held directly
    // gives D/f; held by child C it gives C/D/f. Dataset ids missing from the store are skipped.
    c.datasets.flatMap(Store.datasets.get).flatMap(Datasets.entries(_, folder)) ++
      children(c).flatMap(child => entries(child, s"$folder${child.name}/"))

  /**
   * An invalid compression level answers 400 from zipped.
   */
  def download(id: UUID, compression: Int) = act { _ => item(id).right.map(c => Datasets.zipped(compression, entries(c, ""))) }

  /** Rebuilds the documents of the collection's datasets, and with `recursive` those of all collections below it. */
  def reindex(coll_id: UUID, recursive: Boolean) = act { _ =>
    item(coll_id).right.map { c =>
      // With recursive, a dataset held by several collections is indexed once thanks to distinct,
      // and ids no longer in the store are dropped.
      val datasets = (c :: (if (recursive) descendants(c) else Nil)).flatMap(_.datasets).distinct.flatMap(Store.datasets.get)
      // Store.save rebuilds each dataset's search document from its current fields.
      datasets.foreach(Store.save)
      Ok(Json.toJson(datasets.map(_.id)))
    }
  }
}
